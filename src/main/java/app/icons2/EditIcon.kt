/*
 * Defines an outlined edit glyph on Icons.Outlined, building its 24-unit ImageVector on first
 * read. The getter joins three subpaths in one PathBuilder into a single black path filled with
 * the NonZero rule and drawn with no stroke.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.Dp

val Icons.Outlined.Edit: ImageVector
    get() {
        // The field is a mutable top-level var, so Kotlin cannot smart-cast it after the null
        // check, hence the !!.
        if (_edit != null) {
            return _edit!!
        }
        val builder = ImageVector.Builder("Outlined.Edit", Dp(24.0f), Dp(24.0f), 24.0f, 24.0f)
        val pathFillType = PathFillType.NonZero
        val fill = SolidColor(Color.Black)
        val strokeLineCap = StrokeCap.Butt
        val strokeLineJoin = StrokeJoin.Bevel
        val pathBuilder = PathBuilder()
        // This thin quad runs through (14.06,9.02), (14.98,9.94), (5.92,19), (5,19) and (5,18.08),
        // and it winds opposite to the third subpath, so NonZero cuts it out as a hole.
        pathBuilder.moveTo(14.06f, 9.02f)
        pathBuilder.lineToRelative(0.92f, 0.92f)
        pathBuilder.lineTo(5.92f, 19.0f)
        pathBuilder.lineTo(5.0f, 19.0f)
        pathBuilder.verticalLineToRelative(-0.92f)
        pathBuilder.lineToRelative(9.06f, -9.06f)
        // This separate piece sits between x 15.13 and 20.71 and y 3 and 8.87, and the curves
        // round off its corners.
        pathBuilder.moveTo(17.66f, 3.0f)
        pathBuilder.curveToRelative(-0.25f, 0.0f, -0.51f, 0.1f, -0.7f, 0.29f)
        pathBuilder.lineToRelative(-1.83f, 1.83f)
        pathBuilder.lineToRelative(3.75f, 3.75f)
        pathBuilder.lineToRelative(1.83f, -1.83f)
        pathBuilder.curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
        pathBuilder.lineToRelative(-2.34f, -2.34f)
        pathBuilder.curveToRelative(-0.2f, -0.2f, -0.45f, -0.29f, -0.71f, -0.29f)
        pathBuilder.close()
        // This outer band runs through (14.06,6.19), (3,17.25), (3,21), (6.75,21) and (17.81,9.94)
        // and back, and it encloses the hole above.
        pathBuilder.moveTo(14.06f, 6.19f)
        pathBuilder.lineTo(3.0f, 17.25f)
        pathBuilder.lineTo(3.0f, 21.0f)
        pathBuilder.horizontalLineToRelative(3.75f)
        pathBuilder.lineTo(17.81f, 9.94f)
        pathBuilder.lineToRelative(-3.75f, -3.75f)
        pathBuilder.close()
        _edit = builder.addPath(
            pathBuilder.nodes, pathFillType, "", fill, 1.0f, null, 1.0f, 1.0f,
            strokeLineCap, strokeLineJoin, 1.0f
        ).build()

        return _edit!!
    }

// Built on first access and reused afterwards.
private var _edit: ImageVector? = null
