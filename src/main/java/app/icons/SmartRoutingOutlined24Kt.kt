/*
 * Builds a 24 by 24 dp vector icon of three rings linked by three bars and caches it in the
 * file-private cachedIcon, so only the first call runs ImageVector.Builder and every later call
 * returns the same instance. Rings sit at the top centre and at the two lower corners; the bars
 * join them into a triangle but stop short of each ring, leaving gaps.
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

public fun SharedHolder.getSmartRoutingOutlined24(): ImageVector {
    cachedIcon?.let { return it }
    return ImageVector.Builder(
        name = "SmartRoutingOutlined24",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).apply {
        // EvenOdd is needed because each ring's outer and inner circles wind the same way, so
        // NonZero would fill the inner circle. Top ring: centre (12, 5), outer radius 3, hole
        // radius 1, leaving a band 2 wide.
        path(
            fill = SolidColor(Color(0xFFCA3CEE)),
            pathFillType = PathFillType.EvenOdd,
        ) {
            moveTo(15.0f, 5.0f)
            curveTo(15.0f, 6.6568f, 13.6569f, 8.0f, 12.0f, 8.0f)
            curveTo(10.3431f, 8.0f, 9.0f, 6.6568f, 9.0f, 5.0f)
            curveTo(9.0f, 3.3431f, 10.3431f, 2.0f, 12.0f, 2.0f)
            curveTo(13.6569f, 2.0f, 15.0f, 3.3431f, 15.0f, 5.0f)
            close()
            moveTo(13.0f, 5.0f)
            curveTo(13.0f, 5.5523f, 12.5523f, 6.0f, 12.0f, 6.0f)
            curveTo(11.4477f, 6.0f, 11.0f, 5.5523f, 11.0f, 5.0f)
            curveTo(11.0f, 4.4477f, 11.4477f, 4.0f, 12.0f, 4.0f)
            curveTo(12.5523f, 4.0f, 13.0f, 4.4477f, 13.0f, 5.0f)
            close()
        }
        // Bottom-right ring, same radii, centred at (20, 19).
        path(
            fill = SolidColor(Color(0xFFCA3CEE)),
            pathFillType = PathFillType.EvenOdd,
        ) {
            moveTo(23.0f, 19.0f)
            curveTo(23.0f, 20.6569f, 21.6569f, 22.0f, 20.0f, 22.0f)
            curveTo(18.3431f, 22.0f, 17.0f, 20.6569f, 17.0f, 19.0f)
            curveTo(17.0f, 17.3431f, 18.3431f, 16.0f, 20.0f, 16.0f)
            curveTo(21.6569f, 16.0f, 23.0f, 17.3431f, 23.0f, 19.0f)
            close()
            moveTo(21.0f, 19.0f)
            curveTo(21.0f, 19.5523f, 20.5523f, 20.0f, 20.0f, 20.0f)
            curveTo(19.4477f, 20.0f, 19.0f, 19.5523f, 19.0f, 19.0f)
            curveTo(19.0f, 18.4477f, 19.4477f, 18.0f, 20.0f, 18.0f)
            curveTo(20.5523f, 18.0f, 21.0f, 18.4477f, 21.0f, 19.0f)
            close()
        }
        // Bottom-left ring centred at (4, 19), traced counterclockwise on screen while the other
        // two run clockwise; under EvenOdd the direction makes no difference.
        path(
            fill = SolidColor(Color(0xFFCA3CEE)),
            pathFillType = PathFillType.EvenOdd,
        ) {
            moveTo(4.0f, 22.0f)
            curveTo(5.6568f, 22.0f, 7.0f, 20.6569f, 7.0f, 19.0f)
            curveTo(7.0f, 17.3431f, 5.6568f, 16.0f, 4.0f, 16.0f)
            curveTo(2.3431f, 16.0f, 1.0f, 17.3431f, 1.0f, 19.0f)
            curveTo(1.0f, 20.6569f, 2.3431f, 22.0f, 4.0f, 22.0f)
            close()
            moveTo(4.0f, 20.0f)
            curveTo(4.5523f, 20.0f, 5.0f, 19.5523f, 5.0f, 19.0f)
            curveTo(5.0f, 18.4477f, 4.5523f, 18.0f, 4.0f, 18.0f)
            curveTo(3.4477f, 18.0f, 3.0f, 18.4477f, 3.0f, 19.0f)
            curveTo(3.0f, 19.5523f, 3.4477f, 20.0f, 4.0f, 20.0f)
            close()
        }
        // Left link: a capsule 1.7 wide whose round caps are centred near (9.29, 9.74) and (6.42,
        // 14.76), about 1.6 and 1.0 clear of the top and bottom-left rings.
        path(
            fill = SolidColor(Color(0xFFCA3CEE)),
        ) {
            moveTo(10.0305f, 10.1597f)
            curveTo(10.2635f, 9.7521f, 10.1218f, 9.2329f, 9.7143f, 9.0f)
            curveTo(9.3067f, 8.7671f, 8.7874f, 8.9087f, 8.5545f, 9.3162f)
            lineTo(5.6837f, 14.3402f)
            curveTo(5.4508f, 14.7478f, 5.5924f, 15.2671f, 6.0f, 15.5f)
            curveTo(6.4076f, 15.7329f, 6.9268f, 15.5913f, 7.1597f, 15.1837f)
            lineTo(10.0305f, 10.1597f)
            close()
        }
        // Right link mirrors the left about x = 12: 16.8402 is 12 plus 4.8402, matching 7.1597 at
        // 12 minus 4.8403.
        path(
            fill = SolidColor(Color(0xFFCA3CEE)),
        ) {
            moveTo(16.8402f, 15.1837f)
            curveTo(17.0732f, 15.5913f, 17.5924f, 15.7329f, 18.0f, 15.5f)
            curveTo(18.4076f, 15.2671f, 18.5492f, 14.7478f, 18.3163f, 14.3402f)
            lineTo(15.4454f, 9.3162f)
            curveTo(15.2125f, 8.9087f, 14.6933f, 8.7671f, 14.2857f, 9.0f)
            curveTo(13.8781f, 9.2329f, 13.7365f, 9.7521f, 13.9694f, 10.1597f)
            lineTo(16.8402f, 15.1837f)
            close()
        }
        // Bottom link along y 19 from x 8 to 16, 1.7 thick with round ends; the rings' facing
        // edges are at x 7 and 17, so each gap is 1.
        path(
            fill = SolidColor(Color(0xFFCA3CEE)),
        ) {
            moveTo(8.85f, 18.15f)
            curveTo(8.3805f, 18.15f, 8.0f, 18.5305f, 8.0f, 19.0f)
            curveTo(8.0f, 19.4694f, 8.3805f, 19.85f, 8.85f, 19.85f)
            horizontalLineTo(15.15f)
            curveTo(15.6194f, 19.85f, 16.0f, 19.4694f, 16.0f, 19.0f)
            curveTo(16.0f, 18.5305f, 15.6194f, 18.15f, 15.15f, 18.15f)
            horizontalLineTo(8.85f)
            close()
        }
    }.build().also { cachedIcon = it }
}
