/*
 * Builds the 24 by 24 cross icon as an ImageVector the first time the getter runs, then keeps it
 * in this file's private icon variable so later reads skip the builder. The SharedHolder receiver
 * is never read, so every receiver gets the same cached instance.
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

val SharedHolder.CrossOutlined24: ImageVector
    get() {
        icon?.let { return requireNotNull(it) }
        // With 24 dp over a 24-unit viewport, one unit is one dp, so the coordinates below are in
        // dp.
        return ImageVector.Builder(
            "CrossOutlined24",
            Dp(24f),
            Dp(24f),
            24f,
            24f
        ).apply {
            val fill = SolidColor(Color(0xFFCA3CEE))
            val strokeLineCap = StrokeCap.Butt
            val strokeLineJoin = StrokeJoin.Miter
            val pathFillType = PathFillType.NonZero
            val pathData = with(PathBuilder()) {
                // The outline goes around an X centred near (11.8503, 11.8504), and two cubic
                // curves round each arm end. An arm is about 1.7 units thick: (18.4517, 6.451) to
                // (17.2496, 5.249) is 1.2021 across and 1.202 up, a diagonal of about 1.7.
                moveTo(18.4517f, 6.451f)
                curveTo(18.7837f, 6.1191f, 18.7837f, 5.5809f, 18.4517f, 5.249f)
                curveTo(18.1198f, 4.917f, 17.5816f, 4.917f, 17.2496f, 5.249f)
                lineTo(11.8503f, 10.6483f)
                lineTo(6.4511f, 5.249f)
                curveTo(6.1192f, 4.9171f, 5.581f, 4.9171f, 5.249f, 5.249f)
                curveTo(4.9171f, 5.581f, 4.9171f, 6.1192f, 5.249f, 6.4511f)
                lineTo(10.6483f, 11.8504f)
                lineTo(5.249f, 17.2497f)
                curveTo(4.917f, 17.5816f, 4.917f, 18.1198f, 5.249f, 18.4518f)
                curveTo(5.5809f, 18.7837f, 6.1191f, 18.7837f, 6.451f, 18.4518f)
                lineTo(11.8503f, 13.0524f)
                lineTo(17.2497f, 18.4518f)
                curveTo(17.5816f, 18.7838f, 18.1198f, 18.7838f, 18.4518f, 18.4518f)
                curveTo(18.7837f, 18.1199f, 18.7837f, 17.5817f, 18.4518f, 17.2497f)
                lineTo(13.0524f, 11.8504f)
                lineTo(18.4517f, 6.451f)
                close()
                nodes
            }
            // Passing null as the stroke, with width 0, leaves only the solid fill to paint the
            // cross.
            addPath(pathData, pathFillType, "", fill, 1f, null, 1f, 0f, strokeLineCap, strokeLineJoin, 4f)
        }.build().also { icon = it }
    }
