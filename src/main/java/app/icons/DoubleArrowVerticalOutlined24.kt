/*
 * Builds a 24 by 24 icon of two vertical arrows side by side, one pointing up and one pointing
 * down, and caches the ImageVector in the file-private icon on the first read. Each arrow is its
 * own closed outline, added as a separate NonZero path with the same fill, a null stroke and zero
 * stroke width. Later reads return the cached object whatever SharedHolder receiver they come
 * through.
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

val SharedHolder.DoubleArrowVerticalOutlined24: ImageVector
    get() {
        icon?.let { return requireNotNull(it) }
        return ImageVector.Builder(
            "DoubleArrowVerticalOutlined24",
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
                // Up arrow: the rounded point is near (7, 2.25), and its barbs end in rounded tips
                // on either side, the left one between (2.4697, 6.4697) and (3.5303, 7.5303). The
                // shaft spans x 6.25 to 7.75, 1.5 units wide, down to y 21, with a rounded end
                // reaching 21.75.
                moveTo(2.4697f, 6.4697f)
                curveTo(2.1768f, 6.7626f, 2.1768f, 7.2374f, 2.4697f, 7.5303f)
                curveTo(2.7626f, 7.8232f, 3.2374f, 7.8232f, 3.5303f, 7.5303f)
                lineTo(6.25f, 4.8107f)
                verticalLineTo(21f)
                curveTo(6.25f, 21.4142f, 6.5858f, 21.75f, 7f, 21.75f)
                curveTo(7.4142f, 21.75f, 7.75f, 21.4142f, 7.75f, 21f)
                verticalLineTo(4.8107f)
                lineTo(10.4697f, 7.5303f)
                curveTo(10.7626f, 7.8232f, 11.2374f, 7.8232f, 11.5303f, 7.5303f)
                curveTo(11.8232f, 7.2374f, 11.8232f, 6.7626f, 11.5303f, 6.4697f)
                lineTo(7.5303f, 2.4697f)
                curveTo(7.2374f, 2.1768f, 6.7626f, 2.1768f, 6.4697f, 2.4697f)
                lineTo(2.4697f, 6.4697f)
                close()
                nodes
            }
            addPath(pathData, pathFillType, "", fill, 1f, null, 1f, 0f, strokeLineCap, strokeLineJoin, 4f)
            val secondFill = SolidColor(Color(0xFFCA3CEE))
            val secondStrokeLineCap = StrokeCap.Butt
            val secondStrokeLineJoin = StrokeJoin.Miter
            val secondPathFillType = PathFillType.NonZero
            val secondPathData = with(PathBuilder()) {
                // Down arrow, close to the first one turned end for end and moved 10 units right.
                // Its shaft spans x 16.25 to 17.75 from y 3, rounded up to 2.25, and its point
                // sits near (17, 21.74).
                moveTo(13.5303f, 16.4697f)
                curveTo(13.2374f, 16.1768f, 12.7626f, 16.1768f, 12.4697f, 16.4697f)
                curveTo(12.1768f, 16.7626f, 12.1768f, 17.2374f, 12.4697f, 17.5303f)
                lineTo(16.4697f, 21.5303f)
                curveTo(16.751f, 21.8116f, 17.249f, 21.8116f, 17.5303f, 21.5303f)
                lineTo(21.5303f, 17.5303f)
                curveTo(21.8232f, 17.2374f, 21.8232f, 16.7626f, 21.5303f, 16.4697f)
                curveTo(21.2374f, 16.1768f, 20.7626f, 16.1768f, 20.4697f, 16.4697f)
                lineTo(17.75f, 19.1893f)
                verticalLineTo(3f)
                curveTo(17.75f, 2.5858f, 17.4142f, 2.25f, 17f, 2.25f)
                curveTo(16.5858f, 2.25f, 16.25f, 2.5858f, 16.25f, 3f)
                verticalLineTo(19.1893f)
                lineTo(13.5303f, 16.4697f)
                close()
                nodes
            }
            // Because the two arrows do not overlap and use the same fill, drawing them as two
            // paths looks the same as one shape.
            addPath(
                secondPathData, secondPathFillType, "", secondFill, 1f, null, 1f, 0f,
                secondStrokeLineCap, secondStrokeLineJoin, 4f
            )
        }.build().also { icon = it }
    }
