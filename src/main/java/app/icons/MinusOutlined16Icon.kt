/*
 * Builds a 16 by 16 dp vector image holding one rounded horizontal bar. It caches the image in a
 * file-private variable, so only the first read of MinusOutlined16 runs the builder and later
 * reads get the same instance.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.common.holder.SharedHolder

private var cachedIcon: ImageVector? = null

val SharedHolder.MinusOutlined16: ImageVector
    get() = cachedIcon ?: 16.dp.let { size ->
        ImageVector.Builder(
            "MinusOutlined16",
            size,
            size,
            16f,
            16f,
        ).apply {
            // path: `M3.2998 8C3.2998 7.6135 3.6132 7.3 3.9998 7.3H11.9998C12.3864 7.3 12.6998 7.6135 12.6998 8C12.6998 8.3867 12.3864 8.7001 11.9998 8.7001H3.9998C3.6132 8.7001 3.2998 8.3867 3.2998 8Z`
            path(
                fill = SolidColor(Color(4291443950)),
                pathFillType = PathFillType.EvenOdd,
                strokeLineMiter = 4f,
            ) {
                // The bar spans x 3.2998 to 12.6998 and y 7.3 to 8.7001, about 9.4 by 1.4 units
                // centred near (8, 8). Its end curves have a radius of about 0.7.
                moveTo(3.2998f, 8f)
                curveTo(3.2998f, 7.6135f, 3.6132f, 7.3f, 3.9998f, 7.3f)
                horizontalLineTo(11.9998f)
                curveTo(12.3864f, 7.3f, 12.6998f, 7.6135f, 12.6998f, 8f)
                curveTo(12.6998f, 8.3867f, 12.3864f, 8.7001f, 11.9998f, 8.7001f)
                horizontalLineTo(3.9998f)
                curveTo(3.6132f, 8.7001f, 3.2998f, 8.3867f, 3.2998f, 8f)
                close()
            }
        }.build().also { cachedIcon = it }
    }
