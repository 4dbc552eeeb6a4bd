/*
 * Holds the text, style and line settings of one text and caches what is derived from them:
 * paragraph intrinsics, the last layout result and one height-for-width answer. A density must be
 * set with setDensity before any measuring, because intrinsics and layout results read it with !!.
 * layoutWithConstraints first lets TextMeasurer raise the min height when minLines is above 1,
 * then keeps, re-sizes or rebuilds the layout. setText and a later density change drop the caches
 * so the next call rebuilds them.
 */
package ui.text.layout

import androidx.compose.ui.text.TextStyle
import f2.h0_2
import androidx.compose.ui.unit.LayoutDirection

internal class TextLayoutState(
    text: androidx.compose.ui.text.AnnotatedString,
    style: TextStyle,
    fontFamilyResolver: k2.l_2.b_2,
    overflow: Int,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    placeholders: List<androidx.compose.ui.text.AnnotatedString.b_2<androidx.compose.ui.text.Placeholder>>?,
) {
    private var text: androidx.compose.ui.text.AnnotatedString = text
    private var style: TextStyle = style
    private var fontFamilyResolver: k2.l_2.b_2 = fontFamilyResolver
    private var overflow: Int = overflow
    private var softWrap: Boolean = softWrap
    private var maxLines: Int = maxLines
    private var minLines: Int = minLines
    private var placeholders: List<androidx.compose.ui.text.AnnotatedString.b_2<androidx.compose.ui.text.Placeholder>>? = placeholders

    /**
     * Null until setDensity receives a value; while null, building intrinsics or a layout result
     * throws a NullPointerException at density!!.
     */
    private var density: androidx.compose.ui.unit.Density? = null
    /**
     * Packed density and font scale, compared in setDensity to decide whether a new Density object
     * changes anything.
     */
    private var densitySize: DensitySize = DensitySize.Unspecified

    /**
     * Survives setText and density changes because clearCachedLayout leaves it;
     * TextMeasurer.obtain decides whether it still fits.
     */
    private var cachedMeasurer: TextMeasurer? = null

    /**
     * Valid only for intrinsicsDirection; a different direction passed to getParagraphIntrinsics
     * rebuilds it.
     */
    private var paragraphIntrinsics: androidx.compose.ui.text.MultiParagraphIntrinsics? = null
    private var intrinsicsDirection: LayoutDirection? = null

    private var layoutResult: androidx.compose.ui.text.TextLayoutResult? = null

    /**
     * -1 marks that no height-for-width is stored; clearCachedLayout resets both fields to it.
     */
    private var cachedWidth = -1
    private var cachedHeightForWidth = -1

    fun setDensity(value: androidx.compose.ui.unit.Density?) {
        val oldDensity = density
        val newDensitySize = if (value != null) DensitySize(value) else DensitySize.Unspecified
        // The first density is stored without clearing, since no intrinsics or layout can exist
        // before a density is set.
        if (oldDensity == null) {
            density = value
            densitySize = newDensitySize
        } else if (value == null || densitySize != newDensitySize) {
            density = value
            densitySize = newDensitySize
            clearCachedLayout()
        }
    }

    fun getDensity(): androidx.compose.ui.unit.Density? = density

    /** Returns null until [layoutWithConstraints] has run since the last change. */
    fun getLayoutResult(): androidx.compose.ui.text.TextLayoutResult? = layoutResult

    /** Returns the current layout result or throws an exception. */
    fun requireLayoutResult(): androidx.compose.ui.text.TextLayoutResult {
        return layoutResult ?: error("You must call layoutWithConstraints first")
    }

    /**
     * Returns the height the text needs when laid out with a max width of [width].
     */
    fun getHeightForWidth(width: Int, layoutDirection: LayoutDirection): Int {
        // Only one width is remembered and layoutDirection is not part of the key; alternating
        // widths 300 and 400 recomputes on every call.
        if (width != cachedWidth || cachedWidth == -1) {
            // A repeated request with the same width reuses the last result.
            cachedHeightForWidth =
                h0.g0_2.a(
                    createMultiParagraph(
                        constraints = r2.c_2.a(0, width, 0, Int.MAX_VALUE),
                        layoutDirection = layoutDirection,
                    )
                        .h()
                )
            cachedWidth = width
        }
        return cachedHeightForWidth
    }

    /**
     * Lays out the text for the given constraints, reusing the previous result where possible.
     *
     * @returns true if the layout has changed.
     */
    fun layoutWithConstraints(constraints: Long, layoutDirection: LayoutDirection): Boolean {
        var finalConstraints = constraints

        // With minLines of 1 or less the caller's constraints pass through unchanged.
        if (minLines > 1) {
            // obtain returns cachedMeasurer itself when direction, style, density value and
            // resolver still match, so the sample lines are not measured again.
            cachedMeasurer = TextMeasurer.obtain(cachedMeasurer, layoutDirection, style, density!!, fontFamilyResolver)

            finalConstraints =
                cachedMeasurer!!.measureHeight(finalConstraints, minLines = minLines)
        }

        // Leads to one of three outcomes: no change, a re-sized result over the same multi
        // paragraph, or a full rebuild below.
        if (!needsRelayout(layoutResult, finalConstraints, layoutDirection)) {

            // The !! holds because needsRelayout returns true for a null result, so this branch
            // always has one.
            if (r2.b_2.g(finalConstraints, layoutResult!!.l().a())) {
                // Same constraints and same inputs: nothing to do.
                return false
            }

            val multiParagraph = layoutResult!!.w()
            // Only the constraints changed, so the multi paragraph can be reused.
            layoutResult =
                createLayoutResult(
                    layoutDirection = layoutDirection,
                    finalConstraints = finalConstraints,
                    multiParagraph = multiParagraph,
                )
            return true
        }

        // Reached on the first call, after setText or a density change, and whenever needsRelayout
        // asks for it.
        layoutResult =
            createLayoutResult(
                layoutDirection = layoutDirection,
                finalConstraints = finalConstraints,
                multiParagraph = createMultiParagraph(finalConstraints, layoutDirection)
            )

        return true
    }

    /**
     * Both intrinsic widths read the same cached intrinsics, so calling them in turn builds the
     * intrinsics at most once for a direction and set of inputs.
     */
    fun getMinIntrinsicWidth(layoutDirection: LayoutDirection): Int {
        return h0.g0_2.a(getParagraphIntrinsics(layoutDirection).a())
    }

    fun getMaxIntrinsicWidth(layoutDirection: LayoutDirection): Int {
        return h0.g0_2.a(getParagraphIntrinsics(layoutDirection).b())
    }

    fun setText(
        text: androidx.compose.ui.text.AnnotatedString,
        style: TextStyle,
        fontFamilyResolver: k2.l_2.b_2,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        placeholders: List<androidx.compose.ui.text.AnnotatedString.b_2<androidx.compose.ui.text.Placeholder>>?,
    ) {
        this.text = text
        this.style = style
        this.fontFamilyResolver = fontFamilyResolver
        this.overflow = overflow
        this.softWrap = softWrap
        this.maxLines = maxLines
        this.minLines = minLines
        this.placeholders = placeholders
        // Runs on every call, even when all arguments equal the current ones.
        clearCachedLayout()
    }

    /**
     * Leaves cachedMeasurer and intrinsicsDirection in place; a stale direction has no effect
     * because a null paragraphIntrinsics forces a rebuild.
     */
    private fun clearCachedLayout() {
        paragraphIntrinsics = null
        layoutResult = null
        cachedHeightForWidth = -1
        cachedWidth = -1
    }

    /**
     * Width limits come from layoutConstraints, fed with intrinsics.b(), the same value
     * getMaxIntrinsicWidth rounds; the line limit comes from maxLinesFor.
     */
    private fun createMultiParagraph(constraints: Long, layoutDirection: LayoutDirection): f2.h_2 {
        val intrinsics = getParagraphIntrinsics(layoutDirection)
        return f2.h_2(
            intrinsics,
            layoutConstraints(
                constraints = constraints,
                softWrap = softWrap,
                overflow = overflow,
                maxIntrinsicWidth = intrinsics.b()
            ),
            maxLinesFor(
                softWrap = softWrap,
                overflow = overflow,
                maxLinesIn = maxLines
            ),
            androidx.compose.ui.text.style.TextOverflow.e(overflow, androidx.compose.ui.text.style.TextOverflow.a.b()),
            null
        )
    }

    /**
     * The order matters: the equal-constraints test only applies once a missing result, the multi
     * paragraph check and a direction change have been ruled out.
     */
    private fun needsRelayout(
        layoutResultIn: androidx.compose.ui.text.TextLayoutResult?,
        constraints: Long,
        layoutDirection: LayoutDirection,
    ): Boolean {
        if (layoutResultIn == null) return true
        if (layoutResultIn.w().j().c()) return true
        if (layoutDirection != layoutResultIn.l().d()) return true
        // Equal constraints keep the result, which layoutWithConstraints then reports as
        // unchanged.
        if (r2.b_2.g(constraints, layoutResultIn.l().a())) return false
        // A differing r2.b_2.n forces a rebuild; example for the test below: a multi paragraph h()
        // of 120 with a new r2.b_2.m of 100 relayouts, while 150 keeps it unless f() is true.
        if (r2.b_2.n(constraints) != r2.b_2.n(layoutResultIn.l().a())) return true

        // The max width is unchanged: relayout only if the text doesn't fit the new height
        // or exceeded its max lines.
        return r2.b_2.m(constraints) <
            layoutResultIn.w().h() || layoutResultIn.w().f()
    }

    /**
     * Returns the paragraph intrinsics, building them anew when there are none, the layout
     * direction changed, or the current ones are out of date.
     */
    private fun getParagraphIntrinsics(layoutDirection: LayoutDirection): androidx.compose.ui.text.MultiParagraphIntrinsics {
        val knownIntrinsics = paragraphIntrinsics
        return if (
            knownIntrinsics == null || layoutDirection != intrinsicsDirection || knownIntrinsics.c()
        ) {
            // The direction is recorded before building, so a following call with the same
            // direction reuses the result.
            intrinsicsDirection = layoutDirection

            // The style is resolved for the direction on each rebuild; TextMeasurer resolves its
            // own copy the same way.
            val resolvedStyle = h0_2.d(style, layoutDirection)

            // Null placeholders become an empty list; density!! throws if setDensity never
            // received a value.
            androidx.compose.ui.text.MultiParagraphIntrinsics(
                text,
                resolvedStyle,
                placeholders ?: emptyList(),
                density!!,
                fontFamilyResolver
            )
                .also { paragraphIntrinsics = it }
        } else {
            knownIntrinsics
        }
    }

    /**
     * Creates a layout result from the current inputs and [multiParagraph], sized to fit
     * [finalConstraints].
     */
    private fun createLayoutResult(
        layoutDirection: LayoutDirection,
        finalConstraints: Long,
        multiParagraph: f2.h_2,
    ): androidx.compose.ui.text.TextLayoutResult {
        // The smaller of multiParagraph.j().b() and multiParagraph.z() is taken, then it and h()
        // are rounded with h0.g0_2.a and passed with finalConstraints to r2.c_2.d.
        val width =
            minOf(multiParagraph.j().b(), multiParagraph.z())

        val textLayout =
            f2.b0_2(
                text,
                style,
                placeholders ?: emptyList(),
                maxLines,
                softWrap,
                overflow,
                density!!,
                layoutDirection,
                fontFamilyResolver,
                finalConstraints,
                null
            )

        return androidx.compose.ui.text.TextLayoutResult(
            textLayout,
            multiParagraph,
            r2.c_2.d(finalConstraints, r2.s_2.a(h0.g0_2.a(width), h0.g0_2.a(multiParagraph.h()))),
            null
        )
    }
}
