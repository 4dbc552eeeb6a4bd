/*
 * Defines an outlined info glyph on Icons.Outlined, built once on first read and cached in a
 * private field that later reads return. Its four closed subpaths in a 24-unit viewport are filled
 * black with the NonZero rule and drawn with no stroke.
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

val Icons.Outlined.Info: ImageVector
    get() {
        if (_info != null) {
            return _info!!
        }
        val builder = ImageVector.Builder("Outlined.Info", Dp(24.0f), Dp(24.0f), 24.0f, 24.0f)
        val pathFillType = PathFillType.NonZero
        val fill = SolidColor(Color.Black)
        val strokeLineCap = StrokeCap.Butt
        val strokeLineJoin = StrokeJoin.Bevel
        val pathBuilder = PathBuilder()
        // These are two rectangles spanning x 11 to 13: a 2x2 square from y 7 to 9, then a 2x6 bar
        // from y 11 to 17.
        pathBuilder.moveTo(11.0f, 7.0f)
        pathBuilder.horizontalLineToRelative(2.0f)
        pathBuilder.verticalLineToRelative(2.0f)
        pathBuilder.horizontalLineToRelative(-2.0f)
        pathBuilder.close()
        pathBuilder.moveTo(11.0f, 11.0f)
        pathBuilder.horizontalLineToRelative(2.0f)
        pathBuilder.verticalLineToRelative(6.0f)
        pathBuilder.horizontalLineToRelative(-2.0f)
        pathBuilder.close()
        // This is an outer circle of radius 10 centred on (12,12), traced from the top through the
        // left, bottom and right.
        pathBuilder.moveTo(12.0f, 2.0f)
        pathBuilder.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
        pathBuilder.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
        pathBuilder.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
        pathBuilder.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
        pathBuilder.close()
        // This inner circle of radius 8 is traced the opposite way, so NonZero leaves a 2-unit
        // ring while the rectangles inside it stay filled.
        pathBuilder.moveTo(12.0f, 20.0f)
        pathBuilder.curveToRelative(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
        pathBuilder.reflectiveCurveToRelative(3.59f, -8.0f, 8.0f, -8.0f)
        pathBuilder.reflectiveCurveToRelative(8.0f, 3.59f, 8.0f, 8.0f)
        pathBuilder.reflectiveCurveToRelative(-3.59f, 8.0f, -8.0f, 8.0f)
        pathBuilder.close()
        _info = builder.addPath(
            pathBuilder.nodes, pathFillType, "", fill, 1.0f, null, 1.0f, 1.0f,
            strokeLineCap, strokeLineJoin, 1.0f
        ).build()
        return _info!!
    }

// Built on first access and reused afterwards.
private var _info: ImageVector? = null
