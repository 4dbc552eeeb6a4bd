/*
 * Builds a 16 by 16 dp vector icon from two filled paths on the first call and hands back that
 * same instance afterwards. The SharedHolder extension checks the file-private cachedIcon, and
 * only when it is null runs ImageVector.Builder, storing the result before returning it. Viewport
 * and default size match, so coordinates read directly as dp.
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

public fun SharedHolder.getAmountOutlined16(): ImageVector {
    cachedIcon?.let { return it }
    return ImageVector.Builder(
        name = "AmountOutlined16",
        defaultWidth = 16.dp,
        defaultHeight = 16.dp,
        viewportWidth = 16f,
        viewportHeight = 16f,
    ).apply {
        // A narrow upright stroke with a short flag to its left, spanning about x 4.0 to 6.27 and
        // y 8.1 to 12.8; it sits inside the lower-left hole of the next path.
        path(
            fill = SolidColor(Color(0xFFCA3CEE)),
        ) {
            moveTo(6.2666f, 8.6666f)
            curveTo(6.2666f, 8.4181f, 6.1134f, 8.1953f, 5.8813f, 8.1064f)
            curveTo(5.6492f, 8.0174f, 5.3863f, 8.0808f, 5.2203f, 8.2657f)
            lineTo(4.2203f, 9.379f)
            curveTo(3.9988f, 9.6255f, 4.0192f, 10.0049f, 4.2657f, 10.2263f)
            curveTo(4.4958f, 10.433f, 4.8415f, 10.4291f, 5.0666f, 10.2272f)
            verticalLineTo(12.2266f)
            curveTo(5.0666f, 12.558f, 5.3353f, 12.8266f, 5.6666f, 12.8266f)
            curveTo(5.998f, 12.8266f, 6.2666f, 12.558f, 6.2666f, 12.2266f)
            verticalLineTo(8.6666f)
            close()
        }
        // EvenOdd matters here: the outer outline and the inner subpaths all wind clockwise on
        // screen, so the default NonZero rule would fill them instead of cutting holes.
        path(
            fill = SolidColor(Color(0xFFCA3CEE)),
            pathFillType = PathFillType.EvenOdd,
        ) {
            // Outer outline: two overlapping circles of radius 5.0333, centred at (10.3333,
            // 5.6666) and (5.6666, 10.3333).
            moveTo(15.3666f, 5.6666f)
            curveTo(15.3666f, 8.3274f, 13.3022f, 10.5059f, 10.6877f, 10.6877f)
            curveTo(10.5058f, 13.3022f, 8.3274f, 15.3666f, 5.6666f, 15.3666f)
            curveTo(2.8867f, 15.3666f, 0.6333f, 13.1132f, 0.6333f, 10.3333f)
            curveTo(0.6333f, 7.6725f, 2.6977f, 5.4941f, 5.3123f, 5.3123f)
            curveTo(5.4941f, 2.6977f, 7.6725f, 0.6333f, 10.3333f, 0.6333f)
            curveTo(13.1132f, 0.6333f, 15.3666f, 2.8867f, 15.3666f, 5.6666f)
            close()
            // Upper-right hole of radius 3.6333; it stops where the lower-left circle's band
            // begins, so the two 1.4-wide bands (5.0333 minus 3.6333) merge.
            moveTo(6.709f, 5.4078f)
            curveTo(8.6503f, 5.8174f, 10.1825f, 7.3497f, 10.5921f, 9.2909f)
            curveTo(12.478f, 9.1582f, 13.9666f, 7.5864f, 13.9666f, 5.6666f)
            curveTo(13.9666f, 3.6599f, 12.34f, 2.0333f, 10.3333f, 2.0333f)
            curveTo(8.4136f, 2.0333f, 6.8417f, 3.5219f, 6.709f, 5.4078f)
            close()
            moveTo(6.2858f, 6.7521f)
            curveTo(7.8988f, 7.0293f, 9.1545f, 8.3785f, 9.2883f, 10.035f)
            curveTo(9.2948f, 10.147f, 9.3f, 10.2452f, 9.3f, 10.3333f)
            curveTo(9.3f, 12.34f, 7.6734f, 13.9666f, 5.6666f, 13.9666f)
            curveTo(3.6599f, 13.9666f, 2.0333f, 12.34f, 2.0333f, 10.3333f)
            curveTo(2.0333f, 8.3266f, 3.6599f, 6.7f, 5.6666f, 6.7f)
            curveTo(5.7547f, 6.7f, 5.8529f, 6.7051f, 5.9649f, 6.7117f)
            curveTo(6.0733f, 6.7204f, 6.1803f, 6.734f, 6.2858f, 6.7521f)
            close()
        }
    }.build().also { cachedIcon = it }
}
