/*
 * Works out a min height for text that must show at least minLines lines. Each instance lays out a
 * one-line and a two-line sample once, keeps the first-line height and the height the second line
 * adds, and derives any line count from them. obtain hands out instances, reusing the caller's own
 * or one shared instance before building a new one.
 */
package ui.text.layout

import androidx.compose.ui.text.TextStyle
import f2.h0_2
import f2.q_2
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * Caches the first line's height and the extra height of each further line
 * of a text with minLines > 1.
 */
internal class TextMeasurer // Private so that instances only come from [obtain]
private constructor(
    val layoutDirection: LayoutDirection,
    val inputTextStyle: TextStyle,
    val density: androidx.compose.ui.unit.Density,
    val fontFamilyResolver: k2.l_2.b_2
) {
    // NaN until the first measureHeight call; the NaN check is what makes the sample layouts run
    // once per instance.
    private var firstLineHeight: Float = Float.NaN
    private var extraLineHeight: Float = Float.NaN
    private val resolvedStyle = h0_2.d(inputTextStyle, layoutDirection)

    /**
     * Measures sample texts of one and two lines once, stores the heights and returns
     * [inConstraints] with a min height that fits [minLines] lines.
     */
    fun measureHeight(inConstraints: Long, minLines: Int): Long {
        // Local copies let the computed heights be used below before being written back to the
        // fields.
        var firstLineHeight = firstLineHeight
        var extraLineHeight = extraLineHeight

        if (firstLineHeight.isNaN() || extraLineHeight.isNaN()) {
            firstLineHeight =
                q_2
                    .b(
                        EmptyTextReplacement,
                        resolvedStyle,
                        r2.c_2.b(0, 0, 0, 0, 15, null),
                        density,
                        fontFamilyResolver,
                        null,
                        null,
                        1,
                        false,
                        96,
                        null
                    )
                    .height
            // The difference between the two samples' heights is the height each line after the
            // first adds.
            extraLineHeight =
                q_2
                    .b(
                        TwoLineTextReplacement,
                        resolvedStyle,
                        r2.c_2.b(0, 0, 0, 0, 15, null),
                        density,
                        fontFamilyResolver,
                        null,
                        null,
                        2,
                        false,
                        96,
                        null
                    )
                    .height - firstLineHeight

            this.firstLineHeight = firstLineHeight
            this.extraLineHeight = extraLineHeight
        }
        val foundHeight =
            if (minLines == 1) {
                r2.b_2.o(inConstraints)
            } else {
                val extraLineCount = minLines - 1
                // Example: firstLineHeight 18.4, extraLineHeight 16.2 and minLines 3 give 18.4 +
                // 32.4 = 50.8, rounded to 51, then kept between 0 and r2.b_2.m of inConstraints.
                val targetMinHeight = firstLineHeight + extraLineHeight * extraLineCount
                targetMinHeight.roundToInt().coerceAtLeast(0).coerceAtMost(r2.b_2.m(inConstraints))
            }

        // Only the third argument differs from inConstraints; the other three are read from it
        // unchanged.
        return r2.c_2.a(
            r2.b_2.p(inConstraints),
            r2.b_2.n(inConstraints),
            foundHeight,
            r2.b_2.m(inConstraints)
        )
    }

    companion object {
        /**
         * A single shared slot: each newly built instance replaces the previous one, so callers
         * switching between two styles build a new instance on each switch.
         */
        private var cache: TextMeasurer? = null

        fun obtain(
            minMaxUtil: TextMeasurer?,
            layoutDirection: LayoutDirection,
            paramStyle: TextStyle,
            density: androidx.compose.ui.unit.Density,
            fontFamilyResolver: k2.l_2.b_2,
        ): TextMeasurer {
            // Matching compares density.density only, not font scale, and the resolver by
            // identity.
            if (
                minMaxUtil != null &&
                layoutDirection == minMaxUtil.layoutDirection &&
                paramStyle == minMaxUtil.inputTextStyle &&
                density.density == minMaxUtil.density.density &&
                fontFamilyResolver === minMaxUtil.fontFamilyResolver
            ) {
                return minMaxUtil
            }

            val cachedResult = cache
            if (
                cachedResult != null &&
                layoutDirection == cachedResult.layoutDirection &&
                paramStyle == cachedResult.inputTextStyle &&
                density.density == cachedResult.density.density &&
                fontFamilyResolver === cachedResult.fontFamilyResolver
            ) {
                return cachedResult
            }

            val newMinMaxUtil =
                TextMeasurer(
                    layoutDirection,
                    h0_2.d(paramStyle, layoutDirection),
                    density,
                    fontFamilyResolver
                )
            // Stored before returning so another caller with matching inputs can take it at the
            // second check.
            cache = newMinMaxUtil
            return newMinMaxUtil
        }
    }
}
