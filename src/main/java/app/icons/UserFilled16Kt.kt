/*
 * Builds a 16 by 16 filled person icon, a head and a shoulders shape, on the first read of the
 * SharedHolder extension property. It stores the icon in a file-private variable so later reads
 * return it directly. The two shapes are separate paths filled with the non-zero rule. They do not
 * touch: the head ends at y 7.5 and the shoulders start at y 8.5, leaving a one-unit gap.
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
 * Null until the first read builds the icon.
 */
private var cachedUserFilled16: ImageVector? = null

val SharedHolder.UserFilled16: ImageVector
    get() {
        val existing = cachedUserFilled16
        if (existing != null) {
            return existing
        }

        // Viewport and default size are both 16, so path units equal dp.
        return ImageVector.Builder(
            "UserFilled16",
            Dp(16.0F),
            Dp(16.0F),
            16.0F,
            16.0F
        ).apply {
            addPath(
                PathBuilder().apply {
                    // The head is a circle of radius 3 about (8, 4.5), starting at its right point
                    // (11, 4.5). The control offset 1.6568 is about 0.5523 × 3.
                    moveTo(
                        11.0f, 4.5f
                    )
                    curveTo(
                        11.0f, 6.1568f,
                        9.6568f, 7.5f,
                        8.0f, 7.5f
                    )
                    curveTo(
                        6.3432f, 7.5f,
                        5.0f, 6.1568f,
                        5.0f, 4.5f
                    )
                    curveTo(
                        5.0f, 2.8431f,
                        6.3432f, 1.5f,
                        8.0f, 1.5f
                    )
                    curveTo(
                        9.6568f, 1.5f,
                        11.0f, 2.8431f,
                        11.0f, 4.5f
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
                    // The shoulders' top edge runs from (2, 12) over (8, 8.5) to (14, 12), with
                    // control points at y 10 and x 8 ∓ 3.3137. The bottom edge is two curves
                    // meeting at (8, 14.5), and their control points at y 14.5006 to 14.5016 keep
                    // it nearly flat.
                    moveTo(
                        14.0f, 12.0f
                    )
                    curveTo(
                        14.0f, 14.5016f,
                        10.0269f, 14.5006f,
                        8.0f, 14.5f
                    )
                    curveTo(
                        5.9731f, 14.5006f,
                        2.0f, 14.5016f,
                        2.0f, 12.0f
                    )
                    curveTo(
                        2.0f, 10.0f,
                        4.6863f, 8.5f,
                        8.0f, 8.5f
                    )
                    curveTo(
                        11.3137f, 8.5f,
                        14.0f, 10.0f,
                        14.0f, 12.0f
                    )
                    // Closes the shoulders outline as a separate subpath from the head.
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
            // Caches the built vector so later reads skip the builder.
            cachedUserFilled16 = it
        }
    }
