/*
 * One option of a fare, with its ordering priority, label, availability and an optional count.
 */
package app.travel.state

import app.core.text.Text

class FareOption(
    val priority: Int,
    val optionName: Text,
    val optionState: FareOptionState,
    val count: Int?,
    val isVisible: Boolean
) {
    enum class FareOptionState {
        FREE,
        PAID,
        UNAVAILABLE,
    }
}
