/*
 * Lists screen targets, each paired with its string identifier.
 */
package app.analytics.events4

enum class ScreenTarget(
    val value: String
) {
    PROFILE("profile"),
    ORDER_LIST("order_list")
}
