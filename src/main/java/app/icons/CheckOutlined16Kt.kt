/*
 * Builds a 16 by 16 check-mark vector once, as an extension property on SharedHolder, and keeps it
 * in a file-private variable so later reads skip the path construction. The getter checks the
 * cached value first. Only when that value is null does it run ImageVector.Builder with one filled
 * path, and it stores the result through also before returning it.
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
 * Null until the first read of CheckOutlined16. After that it holds the built vector that the
 * getter hands back, and nothing else in the file writes it.
 */
private var cachedCheckOutlined16: ImageVector? = null

val SharedHolder.CheckOutlined16: ImageVector
    get() {
        // Copying the var into a local lets the compiler smart-cast it to non-null for the early
        // return.
        val existing = cachedCheckOutlined16
        if (existing != null) {
            return existing
        }

        // Builder arguments are the name, the default width and height in dp, then the viewport
        // width and height. With 16 dp over a 16-unit viewport, one path unit draws as one dp.
        return ImageVector.Builder(
            "CheckOutlined16",
            Dp(16.0F),
            Dp(16.0F),
            16.0F,
            16.0F
        ).apply {
            addPath(
                PathBuilder().apply {
                    // The tick is traced as one closed outline. It starts at the rounded right end
                    // of the long arm and runs down to the rounded bottom corner near (6.8, 12),
                    // then up the short arm to its rounded end near (2.2, 6.8), then back along
                    // the inner edge through (6.74, 10.32) and (12.81, 3.53).
                    moveTo(
                        13.8003f, 3.4785f
                    )
                    curveTo(
                        14.0884f, 3.7363f,
                        14.1129f, 4.1789f,
                        13.855f, 4.4669f
                    )
                    lineTo(
                        7.2909f, 11.8003f
                    )
                    curveTo(
                        7.1629f, 11.9433f,
                        6.9818f, 12.0274f,
                        6.7899f, 12.0331f
                    )
                    curveTo(
                        6.5981f, 12.0387f,
                        6.4123f, 11.9653f,
                        6.2761f, 11.8301f
                    )
                    lineTo(
                        2.1735f, 7.756f
                    )
                    curveTo(
                        1.8992f, 7.4836f,
                        1.8977f, 7.0404f,
                        2.1701f, 6.7661f
                    )
                    curveTo(
                        2.4425f, 6.4917f,
                        2.8857f, 6.4902f,
                        3.16f, 6.7626f
                    )
                    lineTo(
                        6.7395f, 10.3172f
                    )
                    lineTo(
                        12.8119f, 3.5332f
                    )
                    curveTo(
                        13.0697f, 3.2451f,
                        13.5123f, 3.2206f,
                        13.8003f, 3.4785f
                    )
                    // The path is fill only: stroke is null with width 0 and fill alpha is 1, and
                    // the fill colour is given as a packed ARGB Long.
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
            // Stores the vector before also returns it, so the next read takes the early-return
            // branch.
            cachedCheckOutlined16 = it
        }
    }
