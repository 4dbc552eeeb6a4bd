/*
 * Builds a 16 by 16 dp vector image from one path with two contours, a rounded outer outline and a
 * small downward arrow inside it, and caches the result in a file-private variable on first read.
 * NonZero filling leaves the arrow unpainted because its contour winds the opposite way from the
 * outer one.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.common.holder.SharedHolder

/**
 * Null until LocationFormFilled16 is first read. After that it is returned directly and the
 * builder is skipped.
 */
private var cachedIcon: ImageVector? = null

val SharedHolder.LocationFormFilled16: ImageVector
    get() = cachedIcon ?: 16.dp.let { size ->
        ImageVector.Builder(
            "LocationFormFilled16",
            size,
            size,
            16f,
            16f,
        ).apply {
            // path: `M14 7C14 11.3333 9.3333 14.6667 8 14.6667C6.6667 14.6667 2 11.3333 2 7C2 3.6863 4.6863 1 8 1C11.3137 1 14 3.6863 14 7ZM10.4277 8.4214C10.6601 8.1852 10.6570 7.8053 10.4208 7.5729C10.1847 7.3405 9.8048 7.3436 9.5723 7.5798L8.6318 8.5356V5.0007C8.6318 4.6694 8.3631 4.4007 8.0317 4.4007C7.7004 4.4007 7.4317 4.6694 7.4317 5.0007V8.5681L6.4209 7.573C6.1848 7.3405 5.8049 7.3435 5.5724 7.5797C5.34 7.8158 5.3429 8.1957 5.5791 8.4282L7.6108 10.4283C7.7242 10.54 7.8774 10.602 8.0365 10.6007C8.1957 10.5995 8.3478 10.535 8.4594 10.4216L10.4277 8.4214Z`
            path(
                fill = SolidColor(Color(4291443950)),
                pathFillType = PathFillType.NonZero,
                strokeLineMiter = 4f,
            ) {
                // The outer contour runs from the right point (14, 7) down to the bottom tip (8,
                // 14.6667), then left, over the top and back, turning clockwise on screen.
                moveTo(14f, 7f)
                curveTo(14f, 11.3333f, 9.3333f, 14.6667f, 8f, 14.6667f)
                curveTo(6.6667f, 14.6667f, 2f, 11.3333f, 2f, 7f)
                curveTo(2f, 3.6863f, 4.6863f, 1f, 8f, 1f)
                curveTo(11.3137f, 1f, 14f, 3.6863f, 14f, 7f)
                close()
                // The arrow contour runs the other way: up the stem's right side to its top near y
                // 4.4, down the left side to the tip near (8.04, 10.6), and back. The winding
                // numbers therefore cancel inside it, and NonZero leaves it empty.
                moveTo(10.4277f, 8.4214f)
                curveTo(10.6601f, 8.1852f, 10.6570f, 7.8053f, 10.4208f, 7.5729f)
                curveTo(10.1847f, 7.3405f, 9.8048f, 7.3436f, 9.5723f, 7.5798f)
                lineTo(8.6318f, 8.5356f)
                verticalLineTo(5.0007f)
                curveTo(8.6318f, 4.6694f, 8.3631f, 4.4007f, 8.0317f, 4.4007f)
                curveTo(7.7004f, 4.4007f, 7.4317f, 4.6694f, 7.4317f, 5.0007f)
                verticalLineTo(8.5681f)
                lineTo(6.4209f, 7.573f)
                curveTo(6.1848f, 7.3405f, 5.8049f, 7.3435f, 5.5724f, 7.5797f)
                curveTo(5.34f, 7.8158f, 5.3429f, 8.1957f, 5.5791f, 8.4282f)
                lineTo(7.6108f, 10.4283f)
                curveTo(7.7242f, 10.54f, 7.8774f, 10.602f, 8.0365f, 10.6007f)
                curveTo(8.1957f, 10.5995f, 8.3478f, 10.535f, 8.4594f, 10.4216f)
                lineTo(10.4277f, 8.4214f)
                close()
            }
        }.build().also { cachedIcon = it }
    }
