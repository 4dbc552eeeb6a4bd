/*
 * Builds a 24 by 24 icon of a page with an upward arrow on it and caches the resulting ImageVector
 * in the file-private icon on the first read, so later reads return the same object from any
 * SharedHolder receiver. The arrow is a NonZero path and the page an EvenOdd path of three
 * outlines. Both paths use the same fill, a null stroke and a zero stroke width.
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

/**
 * Both paths go into one builder before build(), so the cached value holds the arrow and the page
 * together.
 */
val SharedHolder.DocumentUploadOutlined24: ImageVector
    get() {
        icon?.let { return requireNotNull(it) }
        return ImageVector.Builder(
            "DocumentUploadOutlined24",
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
                // Arrow outline: the rounded point is near (10, 12.25). The shaft runs between x
                // 9.25 and 10.75, 1.5 units wide, from y 14.8107 down to 18, and its rounded end
                // reaches 18.75.
                moveTo(10.5303f, 12.4697f)
                curveTo(10.2374f, 12.1768f, 9.7626f, 12.1768f, 9.4697f, 12.4697f)
                lineTo(7.4697f, 14.4697f)
                curveTo(7.1768f, 14.7626f, 7.1768f, 15.2374f, 7.4697f, 15.5303f)
                curveTo(7.7626f, 15.8232f, 8.2374f, 15.8232f, 8.5303f, 15.5303f)
                lineTo(9.25f, 14.8107f)
                verticalLineTo(18f)
                curveTo(9.25f, 18.4142f, 9.5858f, 18.75f, 10f, 18.75f)
                curveTo(10.4142f, 18.75f, 10.75f, 18.4142f, 10.75f, 18f)
                verticalLineTo(14.8107f)
                lineTo(11.4697f, 15.5303f)
                curveTo(11.7626f, 15.8232f, 12.2374f, 15.8232f, 12.5303f, 15.5303f)
                curveTo(12.8232f, 15.2374f, 12.8232f, 14.7626f, 12.5303f, 14.4697f)
                lineTo(10.5303f, 12.4697f)
                close()
                nodes
            }
            addPath(pathData, pathFillType, "", fill, 1f, null, 1f, 0f, strokeLineCap, strokeLineJoin, 4f)
            val secondFill = SolidColor(Color(0xFFCA3CEE))
            val secondStrokeLineCap = StrokeCap.Butt
            val secondStrokeLineJoin = StrokeJoin.Miter
            // Unlike the arrow, this uses PathFillType.EvenOdd; its three closed outlines nest, the second
            // and third inside the first.
            val secondPathFillType = PathFillType.EvenOdd
            val secondPathData = with(PathBuilder()) {
                // Outer outline of the page, from x 4 to 20 and y 2 to 22, with corners of radius
                // 4 and a diagonal cut from (13.5858, 2.5858) to (19.4142, 8.4142).
                moveTo(12.1716f, 2f)
                horizontalLineTo(8f)
                curveTo(5.7909f, 2f, 4f, 3.7909f, 4f, 6f)
                verticalLineTo(18f)
                curveTo(4f, 20.2091f, 5.7909f, 22f, 8f, 22f)
                horizontalLineTo(16f)
                curveTo(18.2091f, 22f, 20f, 20.2091f, 20f, 18f)
                verticalLineTo(9.8284f)
                curveTo(20f, 9.298f, 19.7893f, 8.7893f, 19.4142f, 8.4142f)
                lineTo(13.5858f, 2.5858f)
                curveTo(13.2107f, 2.2107f, 12.702f, 2f, 12.1716f, 2f)
                close()
                // This outline is inset by 1.7 on every side (5.7 against 4, 20.3 against 22) and
                // is notched around the fold, left from (18.3, 10.85) and up to y 3.7 at x 11.15.
                // Under EvenOdd, (7, 12) is inside two outlines and stays empty, while (4.8, 12)
                // is inside only the outer one and is filled, which leaves a 1.7-wide border.
                moveTo(5.7f, 6f)
                verticalLineTo(18f)
                curveTo(5.7f, 19.2703f, 6.7298f, 20.3f, 8f, 20.3f)
                horizontalLineTo(16f)
                curveTo(17.2703f, 20.3f, 18.3f, 19.2703f, 18.3f, 18f)
                verticalLineTo(10.85f)
                horizontalLineTo(15f)
                curveTo(12.8737f, 10.85f, 11.15f, 9.1263f, 11.15f, 7f)
                verticalLineTo(3.7f)
                horizontalLineTo(8f)
                curveTo(6.7298f, 3.7f, 5.7f, 4.7298f, 5.7f, 6f)
                close()
                // The fold triangle is inside the outer outline but outside the notched one. A
                // point such as (14, 8) therefore counts two outlines and stays empty, and the
                // filled strip left between it and the notch, x 11.15 to 12.85, is again 1.7 wide.
                moveTo(12.85f, 4.2542f)
                lineTo(17.7458f, 9.15f)
                horizontalLineTo(15f)
                curveTo(13.8126f, 9.15f, 12.85f, 8.1874f, 12.85f, 7f)
                verticalLineTo(4.2542f)
                close()
                nodes
            }
            addPath(
                secondPathData, secondPathFillType, "", secondFill, 1f, null, 1f, 0f,
                secondStrokeLineCap, secondStrokeLineJoin, 4f
            )
        }.build().also { icon = it }
    }
