/*
 * Builds Dp and Px values and resolves any Dimen to pixels against given Resources. Px passes
 * through unchanged, dp is scaled by display metrics and rounded, and resource ids use the
 * framework lookup.
 */
package ui.dimen

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

fun dpToDimen(dp: Float): Dimen = Dp(dp)
/**
 * toInt truncates toward zero, so 2.9 becomes 2, whereas dp values are rounded only after scaling.
 */
fun pxToDimen(px: Float): Dimen = Px(px.toInt())

fun Dimen.resolve(res: Resources): Int {
    return when (val dimen = this) {
        is Px -> dimen.px
        is Dp -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimen.dp, res.displayMetrics).roundToInt()
        is ResourceDimen -> if (dimen.isOffset) {
            res.getDimensionPixelOffset(dimen.resourceId)
        } else {
            res.getDimensionPixelSize(dimen.resourceId)
        }
    }
}
