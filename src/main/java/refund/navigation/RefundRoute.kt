/*
 * Holds the route strings of the refund graph. route in RefundNavHost maps each selection event
 * onto one of these.
 */
package refund.navigation

enum class RefundRoute(val route: String) {
    RECORDS("records"),
    SUMMARY("summary"),
    CATEGORY("category"),
    TICKETS_COUNT("tickets_count"),
    CANCEL_SEATS("cancel_seats"),
    NO_CHANGES_FOUND("no_changes_found"),
    CONDITIONS("conditions"),
    RZD("rzd")
}
