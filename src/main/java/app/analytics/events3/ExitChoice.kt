/*
 * Two exit choices passed to sendExitChoiceEvent, each holding a lowercase key.
 */
package app.analytics.events3

enum class ExitChoice(val key: String) {
    EXIT("exit"),
    CANCEL("cancel")
}
