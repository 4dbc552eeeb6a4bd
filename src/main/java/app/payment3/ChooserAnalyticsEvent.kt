/*
 * Chooser event kinds for analytics, each with the string code it carries.
 */
package app.payment3

enum class ChooserAnalyticsEvent(val code: String) {
    CHOICE_OPTION("choice_option"),
    CLOSE("close"),
    OPEN_BOTTOM_SHEET("open_bottom_sheet"),
    INFO_REDIRECT("info_redirect"),
}
