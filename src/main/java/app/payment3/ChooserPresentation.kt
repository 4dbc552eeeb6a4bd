/*
 * Ways the payment chooser can be presented, each with a string code.
 */
package app.payment3

enum class ChooserPresentation(val code: String) {
    BOTTOM_SHEET("bottom_sheet"),
    BOOKING_PAGE("booking_page"),
}
