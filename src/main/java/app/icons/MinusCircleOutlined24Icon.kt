/*
 * Builds a 24 by 24 dp vector image of a ring with a rounded horizontal bar across its centre. The
 * image is built once and then served from a file-private cache. The bar and the ring are separate
 * paths, painted in order with the same fixed fill.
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
 * Holds the built image after the first read of MinusCircleOutlined24, so later reads reuse it.
 */
private var cachedIcon: ImageVector? = null

val SharedHolder.MinusCircleOutlined24: ImageVector
    get() = cachedIcon ?: 24.dp.let { size ->
        ImageVector.Builder(
            "MinusCircleOutlined24",
            size,
            size,
            24f,
            24f,
        ).apply {
            // path: `M8 11.15C7.5306 11.15 7.15 11.5306 7.15 12C7.15 12.4694 7.5306 12.85 8 12.85H16C16.4694 12.85 16.85 12.4694 16.85 12C16.85 11.5306 16.4694 11.15 16 11.15H8Z`
            path(
                fill = SolidColor(Color(4291443950)),
                pathFillType = PathFillType.EvenOdd,
                strokeLineMiter = 4f,
            ) {
                // The bar runs from x 7.15 to 16.85 and from y 11.15 to 12.85. That makes it 1.7
                // units thick, with rounded ends of radius 0.85, and it stays well inside the
                // ring's hole of radius 8.3.
                moveTo(8f, 11.15f)
                curveTo(7.5306f, 11.15f, 7.15f, 11.5306f, 7.15f, 12f)
                curveTo(7.15f, 12.4694f, 7.5306f, 12.85f, 8f, 12.85f)
                horizontalLineTo(16f)
                curveTo(16.4694f, 12.85f, 16.85f, 12.4694f, 16.85f, 12f)
                curveTo(16.85f, 11.5306f, 16.4694f, 11.15f, 16f, 11.15f)
                horizontalLineTo(8f)
                close()
            }
            // path: `M12 22C17.5 22 22 17.5 22 12C22 6.5 17.5 2 12 2C6.5 2 2 6.5 2 12C2 17.5 6.5 22 12 22ZM20.3 12C20.3 16.5611 16.5611 20.3 12 20.3C7.4389 20.3 3.7 16.5611 3.7 12C3.7 7.4389 7.4389 3.7 12 3.7C16.5611 3.7 20.3 7.4389 20.3 12Z`
            path(
                fill = SolidColor(Color(4291443950)),
                pathFillType = PathFillType.NonZero,
                strokeLineMiter = 4f,
            ) {
                // The outer contour has radius 10 and goes bottom, right, top, left. The inner one
                // has radius 8.3 and goes right, bottom, left, top, the opposite turn. NonZero
                // therefore leaves the inside empty and paints a ring 1.7 units wide.
                moveTo(12f, 22f)
                curveTo(17.5f, 22f, 22f, 17.5f, 22f, 12f)
                curveTo(22f, 6.5f, 17.5f, 2f, 12f, 2f)
                curveTo(6.5f, 2f, 2f, 6.5f, 2f, 12f)
                curveTo(2f, 17.5f, 6.5f, 22f, 12f, 22f)
                close()
                moveTo(20.3f, 12f)
                curveTo(20.3f, 16.5611f, 16.5611f, 20.3f, 12f, 20.3f)
                curveTo(7.4389f, 20.3f, 3.7f, 16.5611f, 3.7f, 12f)
                curveTo(3.7f, 7.4389f, 7.4389f, 3.7f, 12f, 3.7f)
                curveTo(16.5611f, 3.7f, 20.3f, 7.4389f, 20.3f, 12f)
                close()
            }
        }.build().also { cachedIcon = it }
    }
