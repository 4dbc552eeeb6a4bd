/*
 * Holds whether booking requires passenger documents, handed out on demand by a functional
 * provider.
 */
package app.booking3

data class BookingConfiguration(
  val isPassengerDocumentRequired: Boolean
) {
  fun interface BookingConfigurationProvider {
    fun get(): BookingConfiguration
  }
}
