/*
 * Holds baggage display data: an icon kind, a text, and an optional colored span over part of that
 * text, bounded by start and end offsets.
 */
package app.search.ui

import app.core.text.Text

public data class BaggageUiData(
    public val baggageImage: BaggageImage,
    public val baggageText: Text,
    public val spannableParams: BaggageSpannableParams?
) {
    public data class BaggageSpannableParams(
        /**
         * цвет текста
         */
        public val color: Int,

        /**
         * индекс начала спана в тексте
         */
        public val startIndexOffset: Int,

        /**
         * индекс конца спана в тексте
         */
        public val endIndexOffset: Int
    )

    public enum class BaggageImage {
        CHECK_OK,
        PRICE,
        NO_INFO,
        CROSS,
    }
}
