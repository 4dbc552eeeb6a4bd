/*
 * The indicator dot vector is built on the first call and kept in a file-level variable, so later
 * calls return that same ImageVector.
 */
package app.icons.badges

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.common.holder.SharedHolder

private var indicatorDot: ImageVector? = null

/** The badge dot beside a label: a plain 6dp filled circle, tinted by the caller. */
fun SharedHolder.getIndicatorDot(): ImageVector = indicatorDot ?: ImageVector.Builder("IndicatorDot", 6.dp, 6.dp, 6f, 6f).apply {
    path(fill = SolidColor(Color.Black)) {
        // Two arcs of radius 3 in the 6 by 6 viewport, from top (3,0) to bottom (3,6) and back,
        // trace the full circle.
        moveTo(3f, 0f)
        arcTo(3f, 3f, 0f, isMoreThanHalf = true, isPositiveArc = true, x1 = 3f, y1 = 6f)
        arcTo(3f, 3f, 0f, isMoreThanHalf = true, isPositiveArc = true, x1 = 3f, y1 = 0f)
        close()
    }
}.build().also { indicatorDot = it }
