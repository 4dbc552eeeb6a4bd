/*
 * Builds a white filled bar icon, 10 by 2 units, on the first call and keeps it, so later calls
 * reuse the same ImageVector. The path runs along the top edge, turns each end with a radius-1 arc
 * and closes back at its start.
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

object CheckboxMultiIcon {
    private var icon: ImageVector? = null

    fun getIcon(): ImageVector {
        val currentIcon = icon
        if (currentIcon != null) return currentIcon

        val builder = ImageVector.Builder(
            name = "IconCheckboxMulti10",
            defaultWidth = 10.dp,
            defaultHeight = 2.dp,
            viewportWidth = 10f,
            viewportHeight = 2f,
        )

        builder.addPath(
            pathData = PathBuilder().apply {
                // The path starts 1 unit in from the left, where the left arc meets the top edge.
                // Each radius-1 arc spans half of the height of 2, which gives round ends.
                moveTo(1.0f, 0.0f)
                lineTo(9.0f, 0.0f)
                arcTo(1.0f, 1.0f, 0.0f, false, true, 10.0f, 1.0f)
                lineTo(10.0f, 1.0f)
                arcTo(1.0f, 1.0f, 0.0f, false, true, 9.0f, 2.0f)
                lineTo(1.0f, 2.0f)
                arcTo(1.0f, 1.0f, 0.0f, false, true, 0.0f, 1.0f)
                lineTo(0.0f, 1.0f)
                arcTo(1.0f, 1.0f, 0.0f, false, true, 1.0f, 0.0f)
                close()
            }.nodes,
            fill = SolidColor(Color(0xFFFFFFFFL)),
            stroke = null,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.EvenOdd,
        )

        // The stored vector is returned on later calls by the null check at the top.
        return builder.build().also { icon = it }
    }
}
