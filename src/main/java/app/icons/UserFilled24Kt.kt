/*
 * Builds a 24 by 24 filled person icon on the first read of the SharedHolder extension property
 * and caches it in a file-private variable, which later reads return. One path draws the head and
 * a second draws the body, both with the non-zero rule. The one-unit gap between y 12 and y 13
 * keeps them apart.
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
 * Null until the getter has built the icon.
 */
private var cachedUserFilled24: ImageVector? = null

val SharedHolder.UserFilled24: ImageVector
    get() {
        val existing = cachedUserFilled24
        if (existing != null) {
            return existing
        }

        // Viewport and default size are both 24, so coordinates are in dp.
        return ImageVector.Builder(
            "UserFilled24",
            Dp(24.0F),
            Dp(24.0F),
            24.0F,
            24.0F
        ).apply {
            addPath(
                PathBuilder().apply {
                    // The head is a circle of radius 5 about (12.0001, 7), starting at its bottom
                    // point. The control offsets of 2.7614 are about 0.5523 of the radius.
                    moveTo(
                        12.0001f, 12.0f
                    )
                    curveTo(
                        14.7615f, 12.0f,
                        17.0001f, 9.7614f,
                        17.0001f, 7.0f
                    )
                    curveTo(
                        17.0001f, 4.2386f,
                        14.7615f, 2.0f,
                        12.0001f, 2.0f
                    )
                    curveTo(
                        9.2387f, 2.0f,
                        7.0001f, 4.2386f,
                        7.0001f, 7.0f
                    )
                    curveTo(
                        7.0001f, 9.7614f,
                        9.2387f, 12.0f,
                        12.0001f, 12.0f
                    )
                    close()
                }.nodes,
                PathFillType.NonZero,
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
            addPath(
                PathBuilder().apply {
                    // The body starts at bottom centre (12.0001, 22). It sweeps right to the
                    // corner at (21.0001, 19), over the top through (12.0001, 13) to (3.0001, 19),
                    // and back. Its x coordinates mirror about 12.0001; for example, 21.849 and
                    // 2.1512 both lie 9.8489 from centre.
                    moveTo(
                        12.0001f, 22.0f
                    )
                    curveTo(
                        17.5001f, 22.0f,
                        20.5001f, 21.0f,
                        21.0001f, 19.0f
                    )
                    // The control x 21.849 lies past the end point at 21.0001, so the side bulges
                    // outward just above the corner.
                    curveTo(
                        21.849f, 15.6045f,
                        16.9707f, 13.0f,
                        12.0001f, 13.0f
                    )
                    curveTo(
                        7.0296f, 13.0f,
                        2.1512f, 15.6045f,
                        3.0001f, 19.0f
                    )
                    curveTo(
                        3.5001f, 21.0f,
                        6.5001f, 22.0f,
                        12.0001f, 22.0f
                    )
                    close()
                }.nodes,
                PathFillType.NonZero,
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
            // Caches the built vector so later reads return it without rebuilding.
            cachedUserFilled24 = it
        }
    }
