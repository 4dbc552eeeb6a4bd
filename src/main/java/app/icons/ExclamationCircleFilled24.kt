/*
 * Builds a 24 by 24 filled circle with an exclamation mark cut out of it, as one EvenOdd path made
 * of three closed outlines. It caches the ImageVector in the file-private icon on the first read
 * and never uses the SharedHolder receiver.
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

val SharedHolder.ExclamationCircleFilled24: ImageVector
    get() {
        icon?.let { return requireNotNull(it) }
        return ImageVector.Builder(
            "ExclamationCircleFilled24",
            Dp(24f),
            Dp(24f),
            24f,
            24f
        ).apply {
            val fill = SolidColor(Color(0xFFCA3CEE))
            val strokeLineCap = StrokeCap.Butt
            val strokeLineJoin = StrokeJoin.Miter
            // EvenOdd is what makes the mark visible. (12, 10) is inside both the circle and the
            // bar, two outlines, so it stays empty, while (12, 4) is inside the circle only and is
            // filled.
            val pathFillType = PathFillType.EvenOdd
            val pathData = with(PathBuilder()) {
                // Circle of radius 10 about (12, 12), drawn as four cubic curves from the bottom
                // point.
                moveTo(12f, 22f)
                curveTo(17.5f, 22f, 22f, 17.5f, 22f, 12f)
                curveTo(22f, 6.5f, 17.5f, 2f, 12f, 2f)
                curveTo(6.5f, 2f, 2f, 6.5f, 2f, 12f)
                curveTo(2f, 17.5f, 6.5f, 22f, 12f, 22f)
                close()
                // The bar is 1.7 wide, from x 11.15 to 12.85, and runs from y 6.15 to 13.85 with
                // round ends. The dot that follows is a circle of radius 1.1 about (12, 16.1).
                moveTo(12f, 6.15f)
                curveTo(12.4694f, 6.15f, 12.85f, 6.5306f, 12.85f, 7f)
                verticalLineTo(13f)
                curveTo(12.85f, 13.4694f, 12.4694f, 13.85f, 12f, 13.85f)
                curveTo(11.5306f, 13.85f, 11.15f, 13.4694f, 11.15f, 13f)
                verticalLineTo(7f)
                curveTo(11.15f, 6.5306f, 11.5306f, 6.15f, 12f, 6.15f)
                close()
                moveTo(12f, 17.2f)
                curveTo(12.6075f, 17.2f, 13.1f, 16.7075f, 13.1f, 16.1f)
                curveTo(13.1f, 15.4925f, 12.6075f, 15f, 12f, 15f)
                curveTo(11.3925f, 15f, 10.9f, 15.4925f, 10.9f, 16.1f)
                curveTo(10.9f, 16.7075f, 11.3925f, 17.2f, 12f, 17.2f)
                close()
                nodes
            }
            addPath(pathData, pathFillType, "", fill, 1f, null, 1f, 0f, strokeLineCap, strokeLineJoin, 4f)
        }.build().also { icon = it }
    }
