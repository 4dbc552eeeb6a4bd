/*
 * Builds a 24 by 24 trash-can outline on the first read of the SharedHolder extension property and
 * keeps it in a file-private variable for later reads. Three paths are added to one builder in
 * order: two rounded bars standing inside the can, then the can itself with its handle opening and
 * hollow body. Each bar is a single closed shape filled with the non-zero rule, while the can
 * relies on even-odd filling so its inner subpaths become holes. The getter builds only when the
 * cache is null, and it stores the result through also before returning it.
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
 * Holds the built vector once the getter has run; null before that.
 */
private var cachedTrashOutlined24: ImageVector? = null

val SharedHolder.TrashOutlined24: ImageVector
    get() {
        val existing = cachedTrashOutlined24
        if (existing != null) {
            return existing
        }

        // Viewport and default size are both 24, so coordinates are in dp.
        return ImageVector.Builder(
            "TrashOutlined24",
            Dp(24.0F),
            Dp(24.0F),
            24.0F,
            24.0F
        ).apply {
            // The left bar is a stadium 1.7 wide, from x 9.3069 to 11.0069, spanning y 9.3066 to
            // 17.4583. Its round ends have radius 0.85, and the control offset 0.4694 is about
            // 0.55 × 0.85.
            addPath(
                PathBuilder().apply {
                    moveTo(
                        10.1569f, 9.3066f
                    )
                    curveTo(
                        10.6263f, 9.3066f,
                        11.0069f, 9.6872f,
                        11.0069f, 10.1566f
                    )
                    // verticalLineTo keeps x at 11.0069 and only moves y, which gives the bar its
                    // straight right side.
                    verticalLineTo(
                        16.6083f
                    )
                    curveTo(
                        11.0069f, 17.0777f,
                        10.6263f, 17.4583f,
                        10.1569f, 17.4583f
                    )
                    curveTo(
                        9.6874f, 17.4583f,
                        9.3069f, 17.0777f,
                        9.3069f, 16.6083f
                    )
                    verticalLineTo(
                        10.1566f
                    )
                    curveTo(
                        9.3069f, 9.6872f,
                        9.6874f, 9.3066f,
                        10.1569f, 9.3066f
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
            // The right bar has the same 1.7 width and 0.85 end radius but is shorter, spanning y
            // 9.7675 to 15.1541.
            addPath(
                PathBuilder().apply {
                    moveTo(
                        13.8435f, 9.7675f
                    )
                    curveTo(
                        14.313f, 9.7675f,
                        14.6935f, 10.148f,
                        14.6935f, 10.6175f
                    )
                    verticalLineTo(
                        14.3041f
                    )
                    curveTo(
                        14.6935f, 14.7736f,
                        14.313f, 15.1541f,
                        13.8435f, 15.1541f
                    )
                    curveTo(
                        13.3741f, 15.1541f,
                        12.9935f, 14.7736f,
                        12.9935f, 14.3041f
                    )
                    verticalLineTo(
                        10.6175f
                    )
                    curveTo(
                        12.9935f, 10.148f,
                        13.3741f, 9.7675f,
                        13.8435f, 9.7675f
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
            // Three closed parts follow: the outer outline of lid, handle and body, then the
            // handle opening, then the inside of the body. Like every path in these files with
            // several closed parts, this one is passed PathFillType.EvenOdd.
            addPath(
                PathBuilder().apply {
                    // The outer outline starts at the left end of the handle top (10.1569,
                    // 1.9333). It goes round the handle, out along the lid bar from x 1.9336 to
                    // 22.0668, and down the tapered body to the base at y 22.0666.
                    moveTo(
                        10.1569f, 1.9333f
                    )
                    curveTo(
                        8.6327f, 1.9333f,
                        7.4636f, 3.2045f,
                        7.4636f, 4.6983f
                    )
                    // Runs along the lid's top edge at y 4.6983 out to its left end. The lid is
                    // 1.7 tall, from 4.6983 to 6.3983, with half-round ends of radius 0.85.
                    horizontalLineTo(
                        2.7836f
                    )
                    curveTo(
                        2.3142f, 4.6983f,
                        1.9336f, 5.0789f,
                        1.9336f, 5.5483f
                    )
                    curveTo(
                        1.9336f, 6.0178f,
                        2.3142f, 6.3983f,
                        2.7836f, 6.3983f
                    )
                    horizontalLineTo(
                        3.8254f
                    )
                    // The left wall slants from (3.8254, 6.3983) to (4.4959, 17.7964), so the body
                    // narrows toward its base.
                    lineTo(
                        4.4959f, 17.7964f
                    )
                    // Rounds the bottom-left corner into the base line at y 22.0666.
                    curveTo(
                        4.637f, 20.1942f,
                        6.6227f, 22.0666f,
                        9.0247f, 22.0666f
                    )
                    horizontalLineTo(
                        14.9757f
                    )
                    curveTo(
                        17.3777f, 22.0666f,
                        19.3634f, 20.1942f,
                        19.5045f, 17.7964f
                    )
                    // The right wall mirrors the left about x = 12: 20.175 is about 24 − 3.8254,
                    // and 19.5045 is about 24 − 4.4959.
                    lineTo(
                        20.175f, 6.3983f
                    )
                    horizontalLineTo(
                        21.2168f
                    )
                    curveTo(
                        21.6863f, 6.3983f,
                        22.0668f, 6.0178f,
                        22.0668f, 5.5483f
                    )
                    curveTo(
                        22.0668f, 5.0789f,
                        21.6863f, 4.6983f,
                        21.2168f, 4.6983f
                    )
                    horizontalLineTo(
                        16.5368f
                    )
                    curveTo(
                        16.5368f, 3.2045f,
                        15.3677f, 1.9333f,
                        13.8435f, 1.9333f
                    )
                    horizontalLineTo(
                        10.1569f
                    )
                    close()
                    // The second subpath is the opening inside the handle. It lies between the lid
                    // top at y 4.6983 and the handle's inner edge at y 3.6333, so the handle band
                    // is 1.7 thick (1.9333 to 3.6333).
                    moveTo(
                        14.8368f, 4.6983f
                    )
                    curveTo(
                        14.8368f, 4.1325f,
                        14.4405f, 3.6333f,
                        13.8435f, 3.6333f
                    )
                    horizontalLineTo(
                        10.1569f
                    )
                    curveTo(
                        9.5599f, 3.6333f,
                        9.1636f, 4.1325f,
                        9.1636f, 4.6983f
                    )
                    horizontalLineTo(
                        14.8368f
                    )
                    close()
                    // The third subpath is the inside of the body. It is inset 1.7 from the outer
                    // base (20.3666 against 22.0666) and about 1.7 from each wall at the top
                    // (5.5284 − 3.8254 = 1.703).
                    moveTo(
                        5.5284f, 6.3983f
                    )
                    lineTo(
                        6.193f, 17.6965f
                    )
                    curveTo(
                        6.2812f, 19.1959f,
                        7.5228f, 20.3666f,
                        9.0247f, 20.3666f
                    )
                    horizontalLineTo(
                        14.9757f
                    )
                    curveTo(
                        16.4776f, 20.3666f,
                        17.7192f, 19.1959f,
                        17.8074f, 17.6965f
                    )
                    lineTo(
                        18.472f, 6.3983f
                    )
                    // The outer outline runs straight from the lid into the walls, so this edge at
                    // y 6.3983 is what forms the lid's underside.
                    horizontalLineTo(
                        5.5284f
                    )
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
            cachedTrashOutlined24 = it
        }
    }
