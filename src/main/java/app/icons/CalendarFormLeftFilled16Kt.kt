/*
 * Builds a 16 by 16 dp vector icon the first time the CalendarFormLeftFilled16 extension property
 * is read, and returns that same ImageVector on every later read. The file-private cachedIcon
 * field holds the instance. The getter checks it first; otherwise it runs ImageVector.Builder with
 * one even-odd filled path and stores the result before returning it. The SharedHolder receiver is
 * never used inside the getter, so every SharedHolder value gets the same cached icon.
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
 * Top-level private means file scope, so this cache is separate from the same-named fields in the
 * other icon files. It is null until the first read, and nothing in this file resets it.
 */
private var cachedIcon: ImageVector? = null

val SharedHolder.CalendarFormLeftFilled16: ImageVector
    get() {
        // After the first build the getter returns here, so no path data is allocated again.
        cachedIcon?.let { return it }

        // The viewport matches the default size, so one path unit is one dp at default size. Every
        // coordinate below falls between 1.0 and 14.0.
        cachedIcon = ImageVector.Builder(
            name = "CalendarFormLeftFilled16",
            defaultWidth = 16f.dp,
            defaultHeight = 16f.dp,
            viewportWidth = 16f,
            viewportHeight = 16f,
        ).apply {
            // With EvenOdd, the inner subpaths become holes because they lie inside the outer
            // outline, which spans x 2 to 14. Those holes are the band from y 3.4 to 5.8 and two
            // rounded bars at y 7.8–9.2 and y 10.3–11.7. Each bar end is a half-circle of radius
            // 0.7: for example, the first bar runs from x 5.5 to 10.5, and its ends reach 4.8 and
            // 11.2. The control offsets 0.3866 and 0.1134 build those quarter arcs.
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
                    moveTo(11.2f, 1.7f)
                    curveTo(11.2f, 1.3134f, 10.8866f, 1.0f, 10.5f, 1.0f)
                    curveTo(10.1134f, 1.0f, 9.8f, 1.3134f, 9.8f, 1.7f)
                    verticalLineTo(2.0001f)
                    horizontalLineTo(6.2f)
                    verticalLineTo(1.7f)
                    curveTo(6.2f, 1.3134f, 5.8866f, 1.0f, 5.5f, 1.0f)
                    curveTo(5.1134f, 1.0f, 4.8f, 1.3134f, 4.8f, 1.7f)
                    verticalLineTo(2.0001f)
                    horizontalLineTo(4.0f)
                    curveTo(2.8954f, 2.0001f, 2.0f, 2.8955f, 2.0f, 4.0001f)
                    verticalLineTo(12.0f)
                    curveTo(2.0f, 13.1046f, 2.8954f, 14.0f, 4.0f, 14.0f)
                    horizontalLineTo(12.0f)
                    curveTo(13.1046f, 14.0f, 14.0f, 13.1046f, 14.0f, 12.0f)
                    verticalLineTo(4.0001f)
                    curveTo(14.0f, 2.8955f, 13.1046f, 2.0001f, 12.0f, 2.0001f)
                    horizontalLineTo(11.2f)
                    verticalLineTo(1.7f)
                    close()
                    moveTo(9.8f, 3.4f)
                    horizontalLineTo(6.2f)
                    verticalLineTo(3.8f)
                    curveTo(6.2f, 4.1866f, 5.8866f, 4.5f, 5.5f, 4.5f)
                    curveTo(5.1134f, 4.5f, 4.8f, 4.1866f, 4.8f, 3.8f)
                    verticalLineTo(3.4f)
                    horizontalLineTo(4.0f)
                    curveTo(3.6686f, 3.4f, 3.4f, 3.6687f, 3.4f, 4.0001f)
                    verticalLineTo(5.8f)
                    horizontalLineTo(12.6f)
                    verticalLineTo(4.0001f)
                    curveTo(12.6f, 3.6687f, 12.3314f, 3.4f, 12.0f, 3.4f)
                    horizontalLineTo(11.2f)
                    verticalLineTo(3.8f)
                    curveTo(11.2f, 4.1866f, 10.8866f, 4.5f, 10.5f, 4.5f)
                    curveTo(10.1134f, 4.5f, 9.8f, 4.1866f, 9.8f, 3.8f)
                    verticalLineTo(3.4f)
                    close()
                    moveTo(5.5f, 7.8f)
                    curveTo(5.1134f, 7.8f, 4.8f, 8.1134f, 4.8f, 8.5f)
                    curveTo(4.8f, 8.8866f, 5.1134f, 9.2f, 5.5f, 9.2f)
                    horizontalLineTo(10.5f)
                    curveTo(10.8866f, 9.2f, 11.2f, 8.8866f, 11.2f, 8.5f)
                    curveTo(11.2f, 8.1134f, 10.8866f, 7.8f, 10.5f, 7.8f)
                    horizontalLineTo(5.5f)
                    close()
                    moveTo(5.5f, 10.3f)
                    curveTo(5.1134f, 10.3f, 4.8f, 10.6134f, 4.8f, 11.0f)
                    curveTo(4.8f, 11.3866f, 5.1134f, 11.7f, 5.5f, 11.7f)
                    horizontalLineTo(8.5f)
                    curveTo(8.8866f, 11.7f, 9.2f, 11.3866f, 9.2f, 11.0f)
                    curveTo(9.2f, 10.6134f, 8.8866f, 10.3f, 8.5f, 10.3f)
                    horizontalLineTo(5.5f)
                    close()
                },
            )
        }.build()

        // The assertion holds because the field was assigned just above and nothing in this file
        // sets it back to null.
        return cachedIcon!!
    }
