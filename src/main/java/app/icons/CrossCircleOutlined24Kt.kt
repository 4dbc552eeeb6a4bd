/*
 * Builds a 24 by 24 icon of a cross inside a ring and caches it in a file-private variable on the
 * first read of the SharedHolder extension property. Two paths are added in order to the same
 * builder. The first is a solid cross filled with the non-zero rule. The second is a ring made of
 * two concentric circles, filled with the even-odd rule so the inner circle cuts out the middle.
 * The cross sits wholly inside the ring's hole, so the two fills never overlap.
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
 * Null until built; the getter is its only writer.
 */
private var cachedCrossCircleOutlined24: ImageVector? = null

val SharedHolder.CrossCircleOutlined24: ImageVector
    get() {
        // Once a vector is cached, reads return it here and the builder is not touched.
        val existing = cachedCrossCircleOutlined24
        if (existing != null) {
            return existing
        }

        // A 24-unit viewport drawn at 24 dp, so one path unit equals one dp.
        return ImageVector.Builder(
            "CrossCircleOutlined24",
            Dp(24.0F),
            Dp(24.0F),
            24.0F,
            24.0F
        ).apply {
            addPath(
                PathBuilder().apply {
                    // The cross is centred on (12, 12). It starts at the upper-left arm end and
                    // visits all four rounded ends, meeting the centre at notches 1.2 units away,
                    // for example (13.202, 12) and (11.9999, 10.7979). The arm edges lie on x − y
                    // = ±1.2, which are 2.4 / √2 ≈ 1.7 apart.
                    moveTo(
                        8.8989f, 8.899f
                    )
                    curveTo(
                        9.2308f, 8.567f,
                        9.769f, 8.567f,
                        10.1009f, 8.899f
                    )
                    // Runs from the upper-left arm down its right edge to the top notch, then out
                    // along the upper-right arm.
                    lineTo(
                        11.9999f, 10.7979f
                    )
                    lineTo(
                        13.8989f, 8.899f
                    )
                    curveTo(
                        14.2308f, 8.567f,
                        14.769f, 8.567f,
                        15.1009f, 8.899f
                    )
                    curveTo(
                        15.4329f, 9.2309f,
                        15.4329f, 9.7691f,
                        15.1009f, 10.101f
                    )
                    lineTo(
                        13.202f, 12.0f
                    )
                    lineTo(
                        15.1009f, 13.899f
                    )
                    curveTo(
                        15.4329f, 14.2309f,
                        15.4329f, 14.7691f,
                        15.1009f, 15.101f
                    )
                    curveTo(
                        14.769f, 15.433f,
                        14.2308f, 15.433f,
                        13.8989f, 15.101f
                    )
                    lineTo(
                        11.9999f, 13.2021f
                    )
                    lineTo(
                        10.1009f, 15.101f
                    )
                    curveTo(
                        9.769f, 15.433f,
                        9.2308f, 15.433f,
                        8.8989f, 15.101f
                    )
                    curveTo(
                        8.5669f, 14.7691f,
                        8.5669f, 14.2309f,
                        8.8989f, 13.899f
                    )
                    lineTo(
                        10.7978f, 12.0f
                    )
                    lineTo(
                        8.8989f, 10.101f
                    )
                    // This curve finishes the upper-left arm end that the first curve began,
                    // landing on the start point so close() adds no visible edge.
                    curveTo(
                        8.5669f, 9.7691f,
                        8.5669f, 9.2309f,
                        8.8989f, 8.899f
                    )
                    // The cross is one closed outline that does not cross itself, so NonZero fills
                    // the same region EvenOdd would.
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
            // The second path is the ring around the cross, drawn from two circles about (12, 12).
            addPath(
                PathBuilder().apply {
                    // The outer circle has radius 10, from (12, 22) through (22, 12), (12, 2) and
                    // (2, 12). Its control points sit 5.5 from each end point, which is 0.55 of
                    // the radius.
                    moveTo(
                        12.0f, 22.0f
                    )
                    curveTo(
                        17.5f, 22.0f,
                        22.0f, 17.5f,
                        22.0f, 12.0f
                    )
                    curveTo(
                        22.0f, 6.5f,
                        17.5f, 2.0f,
                        12.0f, 2.0f
                    )
                    curveTo(
                        6.5f, 2.0f,
                        2.0f, 6.5f,
                        2.0f, 12.0f
                    )
                    curveTo(
                        2.0f, 17.5f,
                        6.5f, 22.0f,
                        12.0f, 22.0f
                    )
                    close()
                    // The inner circle has radius 8.3 (20.3 − 12), and its control offset 4.5611
                    // is about 0.55 × 8.3. Under EvenOdd the disc inside it is covered twice and
                    // stays empty, leaving a ring 10 − 8.3 = 1.7 wide, the same as the cross arms.
                    moveTo(
                        20.3f, 12.0f
                    )
                    curveTo(
                        20.3f, 16.5611f,
                        16.5611f, 20.3f,
                        12.0f, 20.3f
                    )
                    curveTo(
                        7.4389f, 20.3f,
                        3.7f, 16.5611f,
                        3.7f, 12.0f
                    )
                    curveTo(
                        3.7f, 7.4389f,
                        7.4389f, 3.7f,
                        12.0f, 3.7f
                    )
                    curveTo(
                        16.5611f, 3.7f,
                        20.3f, 7.4389f,
                        20.3f, 12.0f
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
            // Caches the built vector so later reads skip the builder.
            cachedCrossCircleOutlined24 = it
        }
    }
