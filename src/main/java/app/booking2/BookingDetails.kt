/*
 * Exposes a booking's count, two date ranges and four code-set holders through one interface.
 */
package app.booking2

interface BookingDetails {
    val summary: Countable
    val timeWindow: TimeWindow
    val dateWindow: DateWindow
    val itemCodes: ItemCodes
    val codeSetHolder: CodeSetHolder
    val codeGroup: CodeGroup
    val otherCodes: OtherCodes
}
