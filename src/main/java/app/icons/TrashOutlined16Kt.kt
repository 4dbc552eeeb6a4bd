/*
 * Creates the TrashOutlined16 icon the first time it is read and keeps it in the file-private
 * cachedIcon, so later reads skip the build. The vertical bars are separate NonZero paths drawn
 * before an even-odd outline. Because they lie in the outline's cut-out interior, they stay
 * visibly filled instead of becoming holes. All three paths go into one builder in order, and all
 * use the same fill colour.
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
 * File-scoped cache, independent of the same-named fields in the other icon files. It stays null
 * until the getter first runs.
 */
private var cachedIcon: ImageVector? = null

val SharedHolder.TrashOutlined16: ImageVector
    get() {
        // Fast path after the first build, so no new ImageVector is allocated.
        cachedIcon?.let { return it }

        // A 16-unit viewport at a 16 dp default size, so path coordinates map one to one onto dp.
        cachedIcon = ImageVector.Builder(
            name = "TrashOutlined16",
            defaultWidth = 16f.dp,
            defaultHeight = 16f.dp,
            viewportWidth = 16f,
            viewportHeight = 16f,
        ).apply {
            // This bar is 1.4 wide (x 6.07–7.47) and runs from y 6.07 to 11.77. Each end is a
            // half-circle of radius 0.7, built from the 0.3866 control offsets. It is closed on
            // its own, so NonZero fills it solid.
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
                    moveTo(6.7713f, 6.071f)
                    curveTo(7.1579f, 6.071f, 7.4713f, 6.3844f, 7.4713f, 6.771f)
                    verticalLineTo(11.0721f)
                    curveTo(7.4713f, 11.4587f, 7.1579f, 11.7721f, 6.7713f, 11.7721f)
                    curveTo(6.3847f, 11.7721f, 6.0713f, 11.4587f, 6.0713f, 11.0721f)
                    verticalLineTo(6.771f)
                    curveTo(6.0713f, 6.3844f, 6.3847f, 6.071f, 6.7713f, 6.071f)
                    close()
                },
            )

            // The second bar has the same width but is shorter, running from y 6.38 to 10.24. It
            // is shifted right to x 8.53–9.93. It sits in its own path, and fill rules apply per
            // path, so this bar is filled independently of the outline's even-odd holes.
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
                    moveTo(9.229f, 6.3783f)
                    curveTo(9.6156f, 6.3783f, 9.929f, 6.6917f, 9.929f, 7.0783f)
                    verticalLineTo(9.5361f)
                    curveTo(9.929f, 9.9227f, 9.6156f, 10.2361f, 9.229f, 10.2361f)
                    curveTo(8.8424f, 10.2361f, 8.529f, 9.9227f, 8.529f, 9.5361f)
                    verticalLineTo(7.0783f)
                    curveTo(8.529f, 6.6917f, 8.8424f, 6.3783f, 9.229f, 6.3783f)
                    close()
                },
            )

            // This path holds three subpaths under EvenOdd. The outer shape is a bar from x 1.16
            // to 14.84 at y 3.0–4.4, with a handle rising to y 1.16 and a body reaching down to y
            // 14.84. The other two are the handle slot (x 6.25–9.75, y 2.56–3.0) and the body
            // interior (x 3.83–12.17 at the top, spanning y 4.4 to 13.44). Both inner subpaths are
            // cut out, which leaves walls 1.4 thick: for example, the base runs from y 13.44 to
            // 14.84, and the top-left wall from x 2.42 to 3.83.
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
                    moveTo(11.1559f, 2.9989f)
                    horizontalLineTo(14.1446f)
                    curveTo(14.5312f, 2.9989f, 14.8446f, 3.3123f, 14.8446f, 3.6989f)
                    curveTo(14.8446f, 4.0855f, 14.5312f, 4.3989f, 14.1446f, 4.3989f)
                    horizontalLineTo(13.5757f)
                    lineTo(13.1361f, 11.872f)
                    curveTo(13.0379f, 13.5411f, 11.6557f, 14.8444f, 9.9838f, 14.8444f)
                    horizontalLineTo(6.0164f)
                    curveTo(4.3445f, 14.8444f, 2.9623f, 13.5411f, 2.8642f, 11.872f)
                    lineTo(2.4246f, 4.3989f)
                    horizontalLineTo(1.8558f)
                    curveTo(1.4692f, 4.3989f, 1.1558f, 4.0855f, 1.1558f, 3.6989f)
                    curveTo(1.1558f, 3.3123f, 1.4692f, 2.9989f, 1.8558f, 2.9989f)
                    horizontalLineTo(4.8442f)
                    curveTo(4.8889f, 1.9733f, 5.7345f, 1.1555f, 6.7712f, 1.1555f)
                    horizontalLineTo(9.2289f)
                    curveTo(10.2656f, 1.1555f, 11.1112f, 1.9733f, 11.1559f, 2.9989f)
                    close()
                    moveTo(6.2492f, 2.9989f)
                    horizontalLineTo(9.7509f)
                    curveTo(9.71f, 2.7474f, 9.4919f, 2.5555f, 9.2289f, 2.5555f)
                    horizontalLineTo(6.7712f)
                    curveTo(6.5082f, 2.5555f, 6.29f, 2.7474f, 6.2492f, 2.9989f)
                    close()
                    moveTo(3.827f, 4.3989f)
                    horizontalLineTo(12.1733f)
                    lineTo(11.7385f, 11.7898f)
                    curveTo(11.6839f, 12.7189f, 10.9145f, 13.4444f, 9.9838f, 13.4444f)
                    horizontalLineTo(6.0164f)
                    curveTo(5.0858f, 13.4444f, 4.3164f, 12.7189f, 4.2618f, 11.7898f)
                    lineTo(3.827f, 4.3989f)
                    close()
                },
            )
        }.build()

        // The field was set above in this call, and nothing in this file clears it, so the
        // assertion cannot see null here.
        return cachedIcon!!
    }
