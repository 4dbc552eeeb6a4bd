/*
 * Special service kinds, each carrying the code string in its zendeskId; three of them are
 * wheelchair kinds.
 */
package booking.form

enum class SpecialServiceType(val zendeskId: String) {
  WHEELCHAIR_WCHR("WCHR"),
  WHEELCHAIR_WCHS("WCHS"),
  WHEELCHAIR_WCHC("WCHC"),
  INFANT_CRADLE("BSCT"),
  SPORTS_EQUIPMENT("SPEQ"),
  ACCOMPANYING_PASSENGER("BLND/DEAF");

  /**
   * True only for the three WHEELCHAIR_ constants.
   */
  val isWheelchair: Boolean
    get() = this == WHEELCHAIR_WCHS || this == WHEELCHAIR_WCHR || this == WHEELCHAIR_WCHC
}
