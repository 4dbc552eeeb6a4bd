/*
 * Pairs the baggage button's text with its visibility: empty() gives hidden empty text, and
 * ofText() gives the supplied text, shown.
 */
package baggage.selection

import app.core.text.Text

class BaggageButtonInfo private constructor(
    val text: Text,
    val isVisible: Boolean,
) {

    companion object {
        fun empty(): BaggageButtonInfo {
            return BaggageButtonInfo(Text.ofString(""), false)
        }

        fun ofText(text: Text): BaggageButtonInfo {
            return BaggageButtonInfo(text, true)
        }
    }
}
