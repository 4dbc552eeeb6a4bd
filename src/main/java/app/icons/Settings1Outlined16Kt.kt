/*
 * Builds a 16 by 16 dp vector icon of two horizontal rows, each a ring-shaped knob with a bar on
 * both sides, and caches it in the file-private cachedIcon so only the first call runs
 * ImageVector.Builder. The rows sit at y 4.3334 and 11.6667 and mirror each other: the upper knob
 * is left of the centre line x 8, the lower one right of it.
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

public fun SharedHolder.getSettings1Outlined16(): ImageVector {
    cachedIcon?.let { return it }
    return ImageVector.Builder(
        name = "Settings1Outlined16",
        defaultWidth = 16.dp,
        defaultHeight = 16.dp,
        viewportWidth = 16f,
        viewportHeight = 16f,
    ).apply {
        // Upper knob joined to its left bar: a circle of radius 3.0333 centred at (6.6666, 4.3334)
        // whose outline runs into a 1.4-high bar reaching x 0.6333, and a second subpath forming a
        // hole of radius 1.6333. Both subpaths wind counterclockwise on screen, so EvenOdd, not
        // the default NonZero, is what cuts the hole.
        path(
            fill = SolidColor(Color(0xFFCA3CEE)),
            pathFillType = PathFillType.EvenOdd,
        ) {
            moveTo(1.3333f, 5.0334f)
            horizontalLineTo(3.7145f)
            curveTo(4.0305f, 6.3712f, 5.2323f, 7.3667f, 6.6666f, 7.3667f)
            curveTo(8.3419f, 7.3667f, 9.7f, 6.0086f, 9.7f, 4.3334f)
            curveTo(9.7f, 2.6581f, 8.3419f, 1.3001f, 6.6666f, 1.3001f)
            curveTo(5.2323f, 1.3001f, 4.0305f, 2.2956f, 3.7145f, 3.6334f)
            horizontalLineTo(1.3333f)
            curveTo(0.9467f, 3.6334f, 0.6333f, 3.9468f, 0.6333f, 4.3334f)
            curveTo(0.6333f, 4.72f, 0.9467f, 5.0334f, 1.3333f, 5.0334f)
            close()
            moveTo(6.6666f, 2.7001f)
            curveTo(5.7646f, 2.7001f, 5.0333f, 3.4313f, 5.0333f, 4.3334f)
            curveTo(5.0333f, 5.2354f, 5.7646f, 5.9667f, 6.6666f, 5.9667f)
            curveTo(7.5687f, 5.9667f, 8.3f, 5.2354f, 8.3f, 4.3334f)
            curveTo(8.3f, 3.4313f, 7.5687f, 2.7001f, 6.6666f, 2.7001f)
            close()
        }
        // Upper right bar, x 9.9666 to 15.3666, is a separate path starting 0.2666 past the knob's
        // right edge at 9.7, which leaves a gap.
        path(
            fill = SolidColor(Color(0xFFCA3CEE)),
        ) {
            moveTo(10.6666f, 3.6334f)
            curveTo(10.28f, 3.6334f, 9.9666f, 3.9468f, 9.9666f, 4.3334f)
            curveTo(9.9666f, 4.72f, 10.28f, 5.0334f, 10.6666f, 5.0334f)
            horizontalLineTo(14.6666f)
            curveTo(15.0532f, 5.0334f, 15.3666f, 4.72f, 15.3666f, 4.3334f)
            curveTo(15.3666f, 3.9468f, 15.0532f, 3.6334f, 14.6666f, 3.6334f)
            horizontalLineTo(10.6666f)
            close()
        }
        // Lower knob with the same radii, centred at (9.3333, 11.6667), its outline joined to a
        // right bar ending at x 15.3666.
        path(
            fill = SolidColor(Color(0xFFCA3CEE)),
            pathFillType = PathFillType.EvenOdd,
        ) {
            moveTo(12.2855f, 12.3667f)
            curveTo(11.9695f, 13.7045f, 10.7676f, 14.7f, 9.3333f, 14.7f)
            curveTo(7.658f, 14.7f, 6.3f, 13.342f, 6.3f, 11.6667f)
            curveTo(6.3f, 9.9915f, 7.658f, 8.6334f, 9.3333f, 8.6334f)
            curveTo(10.7676f, 8.6334f, 11.9695f, 9.6289f, 12.2855f, 10.9667f)
            horizontalLineTo(14.6666f)
            curveTo(15.0532f, 10.9667f, 15.3666f, 11.2801f, 15.3666f, 11.6667f)
            curveTo(15.3666f, 12.0533f, 15.0532f, 12.3667f, 14.6666f, 12.3667f)
            horizontalLineTo(12.2855f)
            close()
            moveTo(7.7f, 11.6667f)
            curveTo(7.7f, 10.7647f, 8.4312f, 10.0334f, 9.3333f, 10.0334f)
            curveTo(10.2354f, 10.0334f, 10.9666f, 10.7647f, 10.9666f, 11.6667f)
            curveTo(10.9666f, 12.5688f, 10.2354f, 13.3f, 9.3333f, 13.3f)
            curveTo(8.4312f, 13.3f, 7.7f, 12.5688f, 7.7f, 11.6667f)
            close()
        }
        // Lower left bar ends at 6.0333, the same 0.2667 short of the knob's left edge at 6.3.
        path(
            fill = SolidColor(Color(0xFFCA3CEE)),
        ) {
            moveTo(0.6333f, 11.6667f)
            curveTo(0.6333f, 11.2801f, 0.9467f, 10.9667f, 1.3333f, 10.9667f)
            horizontalLineTo(5.3333f)
            curveTo(5.7199f, 10.9667f, 6.0333f, 11.2801f, 6.0333f, 11.6667f)
            curveTo(6.0333f, 12.0533f, 5.7199f, 12.3667f, 5.3333f, 12.3667f)
            horizontalLineTo(1.3333f)
            curveTo(0.9467f, 12.3667f, 0.6333f, 12.0533f, 0.6333f, 11.6667f)
            close()
        }
    }.build().also { cachedIcon = it }
}
