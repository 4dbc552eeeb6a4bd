/*
 * Builds a 16 by 16 cross icon as a Compose ImageVector on the first read of this property and
 * stores it in the file's private icon variable, so every later read returns that same object. The
 * getter never reads its SharedHolder receiver, so all receivers share the one cached value.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import app.common.holder.SharedHolder
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.Dp

// Built on first access, then reused.
private var icon: ImageVector? = null

val SharedHolder.CrossOutlined16: ImageVector
    get() {
        icon?.let { return requireNotNull(it) }
        // A 16 dp width and height over a 16 by 16 viewport makes one path unit draw as one dp.
        return ImageVector.Builder(
            "CrossOutlined16",
            Dp(16f),
            Dp(16f),
            16f,
            16f
        ).apply {
            val fill = SolidColor(Color(0xFFCA3CEE))
            val strokeLineCap = StrokeCap.Butt
            val strokeLineJoin = StrokeJoin.Miter
            val pathFillType = PathFillType.NonZero
            val pathData = with(PathBuilder()) {
                // The single outline traces an X whose four arms meet near (7.9004, 7.9002), and
                // two cubic curves round off each arm end. Each arm is about 1.4 units thick: from
                // (12.3956, 4.3949) to (11.4057, 3.405) is 0.99 across and 0.99 up, a diagonal of
                // about 1.4.
                moveTo(12.3956f, 4.3949f)
                curveTo(12.669f, 4.1216f, 12.669f, 3.6783f, 12.3956f, 3.405f)
                curveTo(12.1223f, 3.1316f, 11.679f, 3.1316f, 11.4057f, 3.405f)
                lineTo(7.9004f, 6.9103f)
                lineTo(4.3952f, 3.4051f)
                curveTo(4.1218f, 3.1317f, 3.6786f, 3.1317f, 3.4053f, 3.4051f)
                curveTo(3.1319f, 3.6784f, 3.1319f, 4.1216f, 3.4053f, 4.395f)
                lineTo(6.9104f, 7.9002f)
                lineTo(3.4052f, 11.4055f)
                curveTo(3.1319f, 11.6788f, 3.1319f, 12.122f, 3.4052f, 12.3954f)
                curveTo(3.6786f, 12.6688f, 4.1218f, 12.6688f, 4.3952f, 12.3954f)
                lineTo(7.9004f, 8.8902f)
                lineTo(11.4057f, 12.3955f)
                curveTo(11.6791f, 12.6689f, 12.1223f, 12.6689f, 12.3957f, 12.3955f)
                curveTo(12.669f, 12.1221f, 12.669f, 11.6789f, 12.3957f, 11.4055f)
                lineTo(8.8904f, 7.9002f)
                lineTo(12.3956f, 4.3949f)
                close()
                nodes
            }
            // The stroke argument is null and the stroke width is 0, so the path is painted by its
            // fill alone, at alpha 1.
            addPath(pathData, pathFillType, "", fill, 1f, null, 1f, 0f, strokeLineCap, strokeLineJoin, 4f)
        }.build().also { icon = it }
    }
