/*
 * Builds the TrashFilled16 icon once and reuses it. The getter returns the file-private cachedIcon
 * when it is set. Otherwise it assembles a single even-odd path in a 16 by 16 viewport and stores
 * the result. All four subpaths sit in that one path, so the fill rule decides which of them
 * render as holes.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.common.holder.SharedHolder

/**
 * Private to this file, so it does not collide with the other icons' caches. It is null until
 * first use.
 */
private var cachedIcon: ImageVector? = null

val SharedHolder.TrashFilled16: ImageVector
    get() {
        // Returns the stored instance so the path is built at most once per cache lifetime.
        cachedIcon?.let { return it }

        cachedIcon = ImageVector.Builder(
            name = "TrashFilled16",
            defaultWidth = 16f.dp,
            defaultHeight = 16f.dp,
            viewportWidth = 16f,
            viewportHeight = 16f,
        ).apply {
            // The first subpath is the solid outline, made of three parts. A handle spans x
            // 4.89–11.2. A bar runs from x 1.2 to 14.6 at y 3.2–4.6. A body narrows from x 2.74
            // and 13.26 at its top to about 3.2 and 12.8 near its bottom at y 14.67. The next
            // three subpaths lie inside that outline, so EvenOdd cuts them out. They are the slot
            // under the handle (x 6.29–9.80, y 2.6–3.2) and two bars 1.2 wide. One bar runs from y
            // 6.17 to 11.67, and the other, shorter one runs from y 6.48 to 10.14.
            path(
                fill = SolidColor(Color(4291443950L)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd,
                pathBuilder = {
                    moveTo(4.8869f, 3.1288f)
                    curveTo(4.8869f, 2.0635f, 5.7505f, 1.1999f, 6.8158f, 1.1999f)
                    horizontalLineTo(9.2736f)
                    curveTo(10.3389f, 1.1999f, 11.2024f, 2.0635f, 11.2024f, 3.1288f)
                    verticalLineTo(3.2f)
                    horizontalLineTo(13.9002f)
                    curveTo(14.2868f, 3.2f, 14.6002f, 3.5134f, 14.6002f, 3.9f)
                    curveTo(14.6002f, 4.2866f, 14.2868f, 4.6f, 13.9002f, 4.6f)
                    horizontalLineTo(13.259f)
                    lineTo(12.8029f, 12.3532f)
                    curveTo(12.7265f, 13.6523f, 11.6507f, 14.6666f, 10.3494f, 14.6666f)
                    horizontalLineTo(5.6509f)
                    curveTo(4.3496f, 14.6666f, 3.2738f, 13.6523f, 3.1974f, 12.3532f)
                    lineTo(2.7413f, 4.6f)
                    horizontalLineTo(1.9002f)
                    curveTo(1.5136f, 4.6f, 1.2002f, 4.2866f, 1.2002f, 3.9f)
                    curveTo(1.2002f, 3.5134f, 1.5136f, 3.2f, 1.9002f, 3.2f)
                    horizontalLineTo(4.8869f)
                    verticalLineTo(3.1288f)
                    close()
                    moveTo(9.8024f, 3.1288f)
                    verticalLineTo(3.2f)
                    horizontalLineTo(6.2869f)
                    verticalLineTo(3.1288f)
                    curveTo(6.2869f, 2.8367f, 6.5237f, 2.6f, 6.8158f, 2.6f)
                    horizontalLineTo(9.2736f)
                    curveTo(9.5657f, 2.6f, 9.8024f, 2.8367f, 9.8024f, 3.1288f)
                    close()
                    moveTo(7.3712f, 6.7711f)
                    curveTo(7.3712f, 6.4397f, 7.1026f, 6.1711f, 6.7712f, 6.1711f)
                    curveTo(6.4398f, 6.1711f, 6.1712f, 6.4397f, 6.1712f, 6.7711f)
                    verticalLineTo(11.0722f)
                    curveTo(6.1712f, 11.4036f, 6.4398f, 11.6722f, 6.7712f, 11.6722f)
                    curveTo(7.1026f, 11.6722f, 7.3712f, 11.4036f, 7.3712f, 11.0722f)
                    verticalLineTo(6.7711f)
                    close()
                    moveTo(9.2289f, 6.4784f)
                    curveTo(9.5603f, 6.4784f, 9.8289f, 6.747f, 9.8289f, 7.0784f)
                    verticalLineTo(9.5361f)
                    curveTo(9.8289f, 9.8675f, 9.5603f, 10.1361f, 9.2289f, 10.1361f)
                    curveTo(8.8975f, 10.1361f, 8.6289f, 9.8675f, 8.6289f, 9.5361f)
                    verticalLineTo(7.0784f)
                    curveTo(8.6289f, 6.747f, 8.8975f, 6.4784f, 9.2289f, 6.4784f)
                    close()
                },
            )
        }.build()

        // Returns the freshly cached icon.
        return cachedIcon!!
    }
