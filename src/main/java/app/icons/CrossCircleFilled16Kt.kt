/*
 * Builds a 16 by 16 filled circle with a cross cut out of it, and caches it in a file-private
 * variable on the first read of the SharedHolder extension property. One path carries two closed
 * subpaths, the disc and the cross, and the even-odd fill rule leaves the area covered by both
 * unpainted, so the cross shows as a hole. Reads after the vector is stored return it without
 * rebuilding.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.Dp
import app.common.holder.SharedHolder

/**
 * Null until the getter has built the icon, then holds that instance.
 */
private var cachedCrossCircleFilled16: ImageVector? = null

val SharedHolder.CrossCircleFilled16: ImageVector
    get() {
        // Once the vector is cached, the builder below does not run again.
        val existing = cachedCrossCircleFilled16
        if (existing != null) {
            return existing
        }

        // Viewport and default size are both 16, so coordinates map one to one onto dp.
        return ImageVector.Builder(
            "CrossCircleFilled16",
            Dp(16.0F),
            Dp(16.0F),
            16.0F,
            16.0F
        ).apply {
            addPath(
                PathBuilder().apply {
                    // The first subpath is a disc of radius 7 centred at (8, 8), drawn as four
                    // cubic quarter arcs from the bottom point (8, 15). Each control point sits
                    // 3.85 from its end point, which is 0.55 of the radius, a common factor for
                    // approximating a quarter circle with one cubic.
                    moveTo(
                        8.0f, 15.0f
                    )
                    curveTo(
                        11.85f, 15.0f,
                        15.0f, 11.85f,
                        15.0f, 8.0f
                    )
                    curveTo(
                        15.0f, 4.15f,
                        11.85f, 1.0f,
                        8.0f, 1.0f
                    )
                    curveTo(
                        4.15f, 1.0f,
                        1.0f, 4.15f,
                        1.0f, 8.0f
                    )
                    curveTo(
                        1.0f, 11.85f,
                        4.15f, 15.0f,
                        8.0f, 15.0f
                    )
                    close()
                    // The second subpath is the cross. It starts at the upper-right arm end and
                    // walks round all four rounded arm ends, meeting the centre at the notches
                    // (8.85, 8), (8, 8.85), (7.15, 8) and (8, 7.15). Because all of it lies inside
                    // the disc, its area is covered twice and even-odd leaves it empty.
                    moveTo(
                        9.9242f, 6.0757f
                    )
                    // Each arm is 1.2 units wide. The upper-right arm's edges lie on x + y = 15.15
                    // and x + y = 16.85, which are 1.7 / √2 ≈ 1.2 apart. The notch offset 0.8485
                    // equals 0.6 × √2, half that width along the diagonal.
                    curveTo(
                        10.1585f, 6.3101f,
                        10.1585f, 6.6899f,
                        9.9242f, 6.9243f
                    )
                    lineTo(
                        8.8484f, 8.0f
                    )
                    lineTo(
                        9.9242f, 9.0757f
                    )
                    curveTo(
                        10.1585f, 9.3101f,
                        10.1585f, 9.6899f,
                        9.9242f, 9.9243f
                    )
                    curveTo(
                        9.6899f, 10.1586f,
                        9.31f, 10.1586f,
                        9.0757f, 9.9243f
                    )
                    lineTo(
                        7.9999f, 8.8485f
                    )
                    lineTo(
                        6.9242f, 9.9243f
                    )
                    curveTo(
                        6.6899f, 10.1586f,
                        6.31f, 10.1586f,
                        6.0757f, 9.9243f
                    )
                    curveTo(
                        5.8413f, 9.6899f,
                        5.8413f, 9.3101f,
                        6.0757f, 9.0757f
                    )
                    lineTo(
                        7.1514f, 8.0f
                    )
                    lineTo(
                        6.0757f, 6.9243f
                    )
                    curveTo(
                        5.8413f, 6.6899f,
                        5.8413f, 6.3101f,
                        6.0757f, 6.0757f
                    )
                    curveTo(
                        6.31f, 5.8414f,
                        6.6899f, 5.8414f,
                        6.9242f, 6.0757f
                    )
                    lineTo(
                        7.9999f, 7.1515f
                    )
                    lineTo(
                        9.0757f, 6.0757f
                    )
                    curveTo(
                        9.31f, 5.8414f,
                        9.6899f, 5.8414f,
                        9.9242f, 6.0757f
                    )
                    // Closing here ends the cross outline, and the EvenOdd rule passed next is
                    // what makes it a hole rather than a second filled shape.
                    close()
                }.nodes,
                PathFillType.EvenOdd,
                "",
                SolidColor(Color(4291443950L)),
                1.0F,
                null,
                1.0F,
                0.0F,
                StrokeCap.Butt,
                StrokeJoin.Miter,
                4.0F,
            )
        }.build().also {
            // Caches the built vector so later reads return it directly.
            cachedCrossCircleFilled16 = it
        }
    }
