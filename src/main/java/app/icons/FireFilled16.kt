/*
 * Builds a 16 by 16 flame icon from a single closed outline of cubic curves filled with NonZero.
 * The ImageVector is cached in the file-private icon on first read, so later reads return the same
 * object from any SharedHolder receiver.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import app.common.holder.SharedHolder
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.Dp

// Built on first access, then reused.
private var icon: ImageVector? = null

val SharedHolder.FireFilled16: ImageVector
    get() {
        icon?.let { return requireNotNull(it) }
        return ImageVector.Builder(
            "FireFilled16",
            Dp(16f),
            Dp(16f),
            16f,
            16f
        ).apply {
            val fill = SolidColor(Color(0xFFCA3CEE))
            val strokeLineCap = StrokeCap.Butt
            val strokeLineJoin = StrokeJoin.Miter
            val pathFillType = PathFillType.NonZero
            val pathData = with(PathBuilder()) {
                // The outline starts at the left edge (2, 10.3333) and curves down to the base at
                // (6.6667, 15). It then climbs to (8.3333, 8.6667) and drops back to (9, 15),
                // leaving an unfilled notch in the base that reads as an inner flame. From there
                // it rises on the right to a small tip at (10.3333, 3.3333) and over the main tip
                // at (6.6667, 1).
                moveTo(2f, 10.3333f)
                curveTo(2f, 14.3333f, 5.3333f, 15f, 6.6667f, 15f)
                curveTo(6.3333f, 14.5556f, 5.3333f, 14.3333f, 5.3333f, 12.3333f)
                curveTo(5.3333f, 9.6667f, 8f, 9.6667f, 8.3333f, 8.6667f)
                curveTo(8.3333f, 10.3333f, 10.3333f, 11f, 10.3333f, 12.6667f)
                curveTo(10.3333f, 14f, 9.3333f, 14.6667f, 9f, 15f)
                curveTo(11f, 15f, 14f, 14f, 14f, 10.3333f)
                curveTo(14f, 7.1333f, 11.5556f, 4.2222f, 10.3333f, 3.3333f)
                curveTo(10.3333f, 3.5556f, 10.3333f, 4f, 10f, 4.3333f)
                curveTo(10f, 3.3333f, 7.6667f, 1f, 6.6667f, 1f)
                curveTo(6.6667f, 6.6667f, 2f, 5.3333f, 2f, 10.3333f)
                close()
                nodes
            }
            // With a null stroke and zero stroke width, only the fill paints the flame.
            addPath(pathData, pathFillType, "", fill, 1f, null, 1f, 0f, strokeLineCap, strokeLineJoin, 4f)
        }.build().also { icon = it }
    }
