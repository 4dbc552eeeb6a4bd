/*
 * Produces the StarFilled16 icon as a single NonZero-filled path in a 16 by 16 viewport. The icon
 * is built only on the first read, and the cached ImageVector is returned afterwards. The getter
 * checks the file-private cachedIcon. When the field is empty, the getter fills it through
 * ImageVector.Builder and then returns it. The SharedHolder receiver plays no part in the result.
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
 * File-scoped cache, separate from the fields of the same name in the other icon files.
 */
private var cachedIcon: ImageVector? = null

val SharedHolder.StarFilled16: ImageVector
    get() {
        // Skips the build once an instance exists.
        cachedIcon?.let { return it }

        cachedIcon = ImageVector.Builder(
            name = "StarFilled16",
            defaultWidth = 16f.dp,
            defaultHeight = 16f.dp,
            viewportWidth = 16f,
            viewportHeight = 16f,
        ).apply {
            // The path is one closed outline with no inner subpaths, so NonZero simply fills its
            // whole interior. Straight edges made with lineTo alternate with cubic curves that
            // round each point. For example, the top point leaves (6.84, 2.34), rises through
            // control points at y 1.0667, and returns to (9.15, 2.34), where the outline started.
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
                    moveTo(9.1533f, 2.34f)
                    lineTo(10.3266f, 4.6867f)
                    curveTo(10.4866f, 5.0133f, 10.9133f, 5.3267f, 11.2733f, 5.3867f)
                    lineTo(13.3999f, 5.74f)
                    curveTo(14.7599f, 5.9667f, 15.0799f, 6.9533f, 14.0999f, 7.9267f)
                    lineTo(12.4466f, 9.58f)
                    curveTo(12.1666f, 9.86f, 12.0133f, 10.4f, 12.0999f, 10.7867f)
                    lineTo(12.5733f, 12.8333f)
                    curveTo(12.9466f, 14.4533f, 12.0866f, 15.08f, 10.6533f, 14.2333f)
                    lineTo(8.6599f, 13.0533f)
                    curveTo(8.2999f, 12.84f, 7.7066f, 12.84f, 7.3399f, 13.0533f)
                    lineTo(5.3466f, 14.2333f)
                    curveTo(3.9199f, 15.08f, 3.0533f, 14.4467f, 3.4266f, 12.8333f)
                    lineTo(3.8999f, 10.7867f)
                    curveTo(3.9866f, 10.4f, 3.8333f, 9.86f, 3.5533f, 9.58f)
                    lineTo(1.8999f, 7.9267f)
                    curveTo(0.9266f, 6.9533f, 1.2399f, 5.9667f, 2.5999f, 5.74f)
                    lineTo(4.7266f, 5.3867f)
                    curveTo(5.0799f, 5.3267f, 5.5066f, 5.0133f, 5.6666f, 4.6867f)
                    lineTo(6.8399f, 2.34f)
                    curveTo(7.4799f, 1.0667f, 8.5199f, 1.0667f, 9.1533f, 2.34f)
                    close()
                },
            )
        }.build()

        // Non-null here because the field was just assigned and is never cleared in this file.
        return cachedIcon!!
    }
