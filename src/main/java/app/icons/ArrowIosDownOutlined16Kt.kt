/*
 * Builds a 16 by 16 dp single-path vector icon once and keeps it in the file-private cachedIcon,
 * so only the first call runs ImageVector.Builder and later calls return that instance.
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

public fun SharedHolder.getArrowIosDownOutlined16(): ImageVector {
    cachedIcon?.let { return it }
    return ImageVector.Builder(
        name = "ArrowIosDownOutlined16",
        defaultWidth = 16.dp,
        defaultHeight = 16.dp,
        viewportWidth = 16f,
        viewportHeight = 16f,
    ).apply {
        path(
            fill = SolidColor(Color(0xFFCA3CEE)),
            pathFillType = PathFillType.EvenOdd,
        ) {
            // A chevron with its outer tip at (8.1248, 10.3699) and its inner corner at (8.1248,
            // 8.885); a 1.485 vertical offset between 45-degree edges gives arms about 1.05 thick,
            // with rounded ends.
            moveTo(3.8798f, 5.63f)
            curveTo(4.1532f, 5.3566f, 4.5964f, 5.3566f, 4.8698f, 5.63f)
            lineTo(8.1248f, 8.885f)
            lineTo(11.3798f, 5.63f)
            curveTo(11.6532f, 5.3566f, 12.0964f, 5.3566f, 12.3698f, 5.63f)
            curveTo(12.6431f, 5.9033f, 12.6431f, 6.3466f, 12.3698f, 6.6199f)
            lineTo(8.6198f, 10.3699f)
            curveTo(8.3464f, 10.6433f, 7.9032f, 10.6433f, 7.6298f, 10.3699f)
            lineTo(3.8798f, 6.6199f)
            curveTo(3.6065f, 6.3466f, 3.6065f, 5.9033f, 3.8798f, 5.63f)
            close()
        }
    }.build().also { cachedIcon = it }
}
