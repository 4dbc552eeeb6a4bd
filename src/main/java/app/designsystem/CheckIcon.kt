/*
 * Builds a white filled vector icon on the first request and keeps it, so later calls return the
 * same ImageVector instance. getIcon checks the stored field first; otherwise it creates a
 * builder, adds one closed path and stores the result.
 */
package app.designsystem

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

object CheckIcon {
    private var icon: ImageVector? = null

    fun getIcon(): ImageVector {
        val currentIcon = icon
        if (currentIcon != null) return currentIcon

        // The viewport matches the default size, so one path unit is one dp: at default size the
        // point 9.7071 lies 9.7071 dp from the left edge.
        val builder = ImageVector.Builder(
            name = "check",
            defaultWidth = 10.dp,
            defaultHeight = 8.dp,
            viewportWidth = 10f,
            viewportHeight = 8f,
        )

        // The stroke is null, so only the fill is drawn and the stroke width, cap, join and miter
        // settings have no visible effect.
        builder.addPath(
            pathData = PathBuilder().apply {
                moveTo(9.7071f, 0.2929f)
                curveTo(10.0976f, 0.6834f, 10.0976f, 1.3166f, 9.7071f, 1.7071f)
                lineTo(4.2071f, 7.2071f)
                curveTo(3.8166f, 7.5976f, 3.1834f, 7.5976f, 2.7929f, 7.2071f)
                lineTo(0.2929f, 4.7071f)
                curveTo(-0.0976f, 4.3166f, -0.0976f, 3.6834f, 0.2929f, 3.2929f)
                curveTo(0.6834f, 2.9024f, 1.3166f, 2.9024f, 1.7071f, 3.2929f)
                lineTo(3.5f, 5.0858f)
                lineTo(8.2929f, 0.2929f)
                curveTo(8.6834f, -0.0976f, 9.3166f, -0.0976f, 9.7071f, 0.2929f)
                close()
            }.nodes,
            fill = SolidColor(Color(0xFFFFFFFFL)),
            stroke = null,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero,
        )

        // Storing the built vector in icon is what lets the early return above skip rebuilding on
        // the next call.
        return builder.build().also { icon = it }
    }
}
