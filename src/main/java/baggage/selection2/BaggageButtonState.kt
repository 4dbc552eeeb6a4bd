/*
 * Models the baggage selection button as text plus visibility. The private constructor allows only
 * empty(), a hidden button with blank text, or visible(text).
 */
package baggage.selection2

import app.core.text.Text

class BaggageButtonState private constructor(
    val text: Text,
    val isVisible: Boolean
) {
    companion object {
        fun empty(): BaggageButtonState {
            val emptyText: Text = Text.ofString("")
            return BaggageButtonState(
                text = emptyText,
                isVisible = false
            )
        }

        fun visible(text: Text): BaggageButtonState {
            return BaggageButtonState(
                text = text,
                isVisible = true
            )
        }
    }
}
