/*
 * Builds a 24 by 24 dp icon from two filled paths the first time CheckCircleOutlined24 is read,
 * and caches it in the file-private cachedIcon so later reads get the same instance. The first
 * path is a check mark filled with NonZero. The second is a ring made from two concentric circles
 * filled with EvenOdd. Both paths go into the same builder, in order, so the ring is painted after
 * the check.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.common.holder.SharedHolder

/**
 * Scoped to this file, independent of the same-named caches elsewhere. It stays null until the
 * first build.
 */
private var cachedIcon: ImageVector? = null

val SharedHolder.CheckCircleOutlined24: ImageVector
    get() {
        // Early return for every read after the first.
        cachedIcon?.let { return it }

        cachedIcon = ImageVector.Builder(
            name = "CheckCircleOutlined24",
            defaultWidth = 24f.dp,
            defaultHeight = 24f.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // The check is outlined as a closed shape rather than stroked, since the stroke is
            // null and its width is 0. The outline starts at the end of the right arm, rounds the
            // tip, runs diagonally to the inner corner at (10.5, 13.8), then follows the left arm
            // out to (7.4, 11.9). It rounds that tip, comes back through the lower corner near
            // (10.5, 15.85) and closes.
            path(
                fill = SolidColor(Color(4291443950L)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
                pathBuilder = {
                    moveTo(16.6009f, 10.101f)
                    curveTo(16.9329f, 9.7691f, 16.9329f, 9.2309f, 16.6009f, 8.899f)
                    curveTo(16.269f, 8.567f, 15.7308f, 8.567f, 15.3989f, 8.899f)
                    lineTo(10.4999f, 13.7979f)
                    lineTo(8.6009f, 11.899f)
                    curveTo(8.269f, 11.567f, 7.7308f, 11.567f, 7.3989f, 11.899f)
                    curveTo(7.0669f, 12.2309f, 7.0669f, 12.7691f, 7.3989f, 13.101f)
                    lineTo(9.8989f, 15.601f)
                    curveTo(10.2308f, 15.933f, 10.769f, 15.933f, 11.1009f, 15.601f)
                    lineTo(16.6009f, 10.101f)
                    close()
                },
            )

            // The outer circle has radius 10 and is centred at (12, 12). The inner circle has
            // radius 8.3, since 12 − 3.7 = 8.3. Under EvenOdd the inner disc is crossed twice and
            // stays unfilled, which leaves a ring 1.7 units wide.
            path(
                fill = SolidColor(Color(4291443950L)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd,
                pathBuilder = {
                    moveTo(12.0f, 22.0f)
                    curveTo(17.5f, 22.0f, 22.0f, 17.5f, 22.0f, 12.0f)
                    curveTo(22.0f, 6.5f, 17.5f, 2.0f, 12.0f, 2.0f)
                    curveTo(6.5f, 2.0f, 2.0f, 6.5f, 2.0f, 12.0f)
                    curveTo(2.0f, 17.5f, 6.5f, 22.0f, 12.0f, 22.0f)
                    close()
                    moveTo(20.3f, 12.0f)
                    curveTo(20.3f, 16.5611f, 16.5611f, 20.3f, 12.0f, 20.3f)
                    curveTo(7.4389f, 20.3f, 3.7f, 16.5611f, 3.7f, 12.0f)
                    curveTo(3.7f, 7.4389f, 7.4389f, 3.7f, 12.0f, 3.7f)
                    curveTo(16.5611f, 3.7f, 20.3f, 7.4389f, 20.3f, 12.0f)
                    close()
                },
            )
        }.build()

        // Returns the instance built during this call; every later call takes the early return
        // instead.
        return cachedIcon!!
    }
