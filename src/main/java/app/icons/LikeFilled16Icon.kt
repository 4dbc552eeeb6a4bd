/*
 * Builds a 16 by 16 dp vector image from two filled closed outlines, a rounded bar on the left and
 * a larger shape to its right, and keeps the result in a file-level cache. The first read of the
 * extension property runs the builder and stores the image. Later reads return that same stored
 * instance without rebuilding it.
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
 * Private to this file, so other icon files can use the same name without clashing. Stays null
 * until LikeFilled16 is first read, then holds the built image for every later read.
 */
private var cachedIcon: ImageVector? = null

/**
 * Passing 16.dp as the default size and 16f as the viewport maps one path unit to one dp, so x =
 * 14.408 lands 14.408 dp from the left edge. The fill colour is fixed inside the vector.
 */
val SharedHolder.LikeFilled16: ImageVector
    get() = cachedIcon ?: 16.dp.let { size ->
        ImageVector.Builder(
            "LikeFilled16",
            size,
            size,
            16f,
            16f,
        ).apply {
            // path: `M5.3165 5.5527V12.3417C5.3165 12.756 5.5124 13.1502 5.8434 13.3975L6.7079 14.059C6.9984 14.3463 7.6333 14.5 8.0858 14.5H10.7201C11.6252 14.5 12.537 13.8251 12.7464 12.9965L14.408 7.9917C14.7612 6.99930 14.0553 6.10060 13.0098 6.10060H10.2338C9.8383 6.1006 9.57550 5.7461 9.62580 5.3723L9.9771 3.1873C10.1189 2.5324 9.6799 1.7974 9.0180 1.5769C8.4033 1.3497 7.6806 1.6571 7.3901 2.0914L5.5462 4.8043C5.3976 5.0248 5.3165 5.2854 5.3165 5.5527Z`
            path(
                fill = SolidColor(Color(4291443950)),
                pathFillType = PathFillType.EvenOdd,
                strokeLineMiter = 4f,
            ) {
                // Traces the right-hand shape from its top-left corner (5.3165, 5.5527) and
                // returns there through the last curve before close. Its left edge sits 0.6759
                // units right of the bar's right edge at 4.6406, so the two shapes do not touch.
                moveTo(5.3165f, 5.5527f)
                verticalLineTo(12.3417f)
                curveTo(5.3165f, 12.756f, 5.5124f, 13.1502f, 5.8434f, 13.3975f)
                lineTo(6.7079f, 14.059f)
                curveTo(6.9984f, 14.3463f, 7.6333f, 14.5f, 8.0858f, 14.5f)
                horizontalLineTo(10.7201f)
                curveTo(11.6252f, 14.5f, 12.537f, 13.8251f, 12.7464f, 12.9965f)
                lineTo(14.408f, 7.9917f)
                curveTo(14.7612f, 6.9993f, 14.0553f, 6.1006f, 13.0098f, 6.1006f)
                horizontalLineTo(10.2338f)
                curveTo(9.8383f, 6.1006f, 9.5755f, 5.7461f, 9.6258f, 5.3723f)
                lineTo(9.9771f, 3.1873f)
                curveTo(10.1189f, 2.5324f, 9.6799f, 1.7974f, 9.0180f, 1.5769f)
                curveTo(8.4033f, 1.3497f, 7.6806f, 1.6571f, 7.3901f, 2.0914f)
                lineTo(5.5462f, 4.8043f)
                curveTo(5.3976f, 5.0248f, 5.3165f, 5.2854f, 5.3165f, 5.5527f)
                close()
            }
            // path: `M2.4725 4.2485H3.1682C4.2151 4.2485 4.6406 4.6494 4.6406 5.6384V12.3605C4.6406 13.3495 4.2151 13.7504 3.1682 13.7504H2.4725C1.4255 13.7504 1 13.3495 1 12.3605V5.6384C1 4.6494 1.4255 4.2485 2.4725 4.2485Z`
            path(
                fill = SolidColor(Color(4291443950)),
                pathFillType = PathFillType.EvenOdd,
                strokeLineMiter = 4f,
            ) {
                // The bar spans x 1 to 4.6406 and y 4.2485 to 13.7504, about 3.64 by 9.5 units.
                // Each corner curve replaces roughly 1.4 to 1.5 units of straight edge on each
                // side to round it off.
                moveTo(2.4725f, 4.2485f)
                horizontalLineTo(3.1682f)
                curveTo(4.2151f, 4.2485f, 4.6406f, 4.6494f, 4.6406f, 5.6384f)
                verticalLineTo(12.3605f)
                curveTo(4.6406f, 13.3495f, 4.2151f, 13.7504f, 3.1682f, 13.7504f)
                horizontalLineTo(2.4725f)
                curveTo(1.4255f, 13.7504f, 1.0f, 13.3495f, 1.0f, 12.3605f)
                verticalLineTo(5.6384f)
                curveTo(1.0f, 4.6494f, 1.4255f, 4.2485f, 2.4725f, 4.2485f)
                close()
            }
        }.build().also { cachedIcon = it }
    }
