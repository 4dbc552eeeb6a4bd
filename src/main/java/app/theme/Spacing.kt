/*
 * Collects the app's dimension scale as Dp constants in one object. A base ladder of radius,
 * padding and space steps comes first, followed by screen-specific names that alias those steps,
 * so several names can share one size.
 */
package app.theme

import androidx.compose.ui.unit.dp

object Spacing {
    val radiusSmall = 4.dp
    val radiusMedium = 8.dp
    val radiusLarge = 12.dp
    val radiusExtraLarge = 48.dp

    val padding0 = 0.dp
    val padding4 = 4.dp
    val padding8 = 8.dp
    val padding12 = 12.dp
    val padding16 = 16.dp
    private val padding20 = 20.dp
    val padding24 = 24.dp
    private val padding32 = 32.dp
    private val padding40 = 40.dp
    private val padding48 = 48.dp

    val space0 = 0.dp
    val space4 = 4.dp
    val space8 = 8.dp
    val space12 = 12.dp
    val space16 = 16.dp
    val space20 = 20.dp
    val space24 = 24.dp
    private val space28 = 28.dp
    val space32 = 32.dp
    val space36 = 36.dp
    val space40 = 40.dp
    val space48 = 48.dp
    val space56 = 56.dp
    val space64 = 64.dp
    val space72 = 72.dp
    private val space96 = 96.dp
    val space120 = 120.dp
    private val space160 = 160.dp

    // The main screen's and its search history's tokens, on the steps above.
    val bannerTopPadding = space16
    val headerTopSpacing = space24
    val headerBottomSpacing = space16
    val searchFormBottomSpacing = space24
    val historyBottomSpacing = space24
    val headerStripHeight = space72
    val contentHorizontalPadding = padding16
    val contentPadding = padding16
    val cornerRadius = radiusLarge
    val horizontalSpacing = space12
    val verticalPadding = padding12
    /**
     * Copies verticalPadding, so both stay at 12 dp. It is declared after verticalPadding because
     * the object's initializers run from top to bottom.
     */
    val bottomPadding = verticalPadding
    // The search form sheet's paddings and gaps.
    val horizontalPadding = padding16
    val sectionSpacer = space24
    val blockSpacer = space16
    val spacer = space8
    val smallVerticalPadding = padding8
    val textSpacing = space4
    val startPadding = padding16
    val endPadding = padding16
    /**
     * These functions return the same fixed step on every call. paddingHorizontal() therefore
     * equals horizontalPadding at 16 dp, and callers may use either form.
     */
    fun paddingHorizontal() = padding16
    fun paddingVertical() = padding12
    fun itemGap() = space8
    // The small, medium and large steps other screens name (s, m, l are the same steps).
    val small = space8
    val medium = space16
    val large = space24
    /**
     * s is initialised from small, so editing small's step changes s as well; m and l follow
     * medium and large the same way.
     */
    val s = small
    val m = medium
    val l = large
    val itemSpacing = space8
    val sectionSpacing = space24
    val horizontalInset = padding16
    val blockGap = space16
    val headerHeight = space56
    val iconPadding = padding16
    fun contentSpacing() = space16
    fun screenVerticalPadding() = space24
    fun buttonSpacing() = space12
    /**
     * loaderSize reuses the 48 dp spacing step as a size, the same value as radiusExtraLarge.
     */
    fun loaderSize() = space48
    fun inputSpacing() = space16
    fun listBottomPadding() = space24
}
