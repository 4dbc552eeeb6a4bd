/*
 * Builds a 16 by 16 dp vector icon from three filled paths of one color and keeps it in a
 * file-private variable, so the SharedHolder extension getter builds it on the first read and
 * returns that same ImageVector afterwards. Viewport units equal dp one to one, so a coordinate of
 * 8.0 is the icon's centre.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.common.holder.SharedHolder

/**
 * The suppression is needed because the getter never reads its SharedHolder receiver, which only
 * scopes where the icon can be referenced.
 */
@Suppress("UnusedReceiverParameter")
public val SharedHolder.QuestionOutlined16: ImageVector
    get() {
        // The variable is only ever assigned a built vector, so once this check passes the !! on
        // the next line cannot throw.
        if (_questionOutlined16 != null) {
            return _questionOutlined16!!
        }
        _questionOutlined16 = Builder(name = "QuestionOutlined16", defaultWidth =
                16.0.dp, defaultHeight = 16.0.dp, viewportWidth = 16.0f, viewportHeight =
                16.0f).apply {
            // First shape: a hook spanning about x 5.9 to 10.43 and y 3.9 to 9.67, drawn as a
            // closed outline with rounded ends, since stroke is null.
            path(fill = SolidColor(Color(0xFFCA3CEE)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                moveTo(5.8999f, 6.1841f)
                curveTo(5.8999f, 4.9253f, 6.9056f, 3.9f, 8.1666f, 3.9f)
                curveTo(9.4275f, 3.9f, 10.4332f, 4.9253f, 10.4332f, 6.1841f)
                curveTo(10.4332f, 7.1651f, 9.7996f, 7.6868f, 9.3521f, 7.9957f)
                curveTo(8.9609f, 8.2688f, 8.7666f, 8.4772f, 8.7666f, 8.8521f)
                verticalLineTo(9.0651f)
                curveTo(8.7666f, 9.3964f, 8.4979f, 9.6651f, 8.1666f, 9.6651f)
                curveTo(7.8352f, 9.6651f, 7.5666f, 9.3964f, 7.5666f, 9.0651f)
                verticalLineTo(8.8521f)
                curveTo(7.5666f, 7.8476f, 8.2153f, 7.3257f, 8.6667f, 7.0107f)
                lineTo(8.6692f, 7.009f)
                curveTo(9.0449f, 6.7497f, 9.2332f, 6.5411f, 9.2332f, 6.1841f)
                curveTo(9.2332f, 5.5762f, 8.753f, 5.1f, 8.1666f, 5.1f)
                curveTo(7.5801f, 5.1f, 7.0999f, 5.5762f, 7.0999f, 6.1841f)
                curveTo(7.0999f, 6.5154f, 6.8313f, 6.784f, 6.4999f, 6.784f)
                curveTo(6.1685f, 6.784f, 5.8999f, 6.5154f, 5.8999f, 6.1841f)
                close()
            }
            // Second shape: a capsule from x 7.36 to 8.97 and y 10.69 to 12.29, just below the
            // hook.
            path(fill = SolidColor(Color(0xFFCA3CEE)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                moveTo(7.3619f, 11.4897f)
                curveTo(7.3619f, 11.0478f, 7.7201f, 10.6897f, 8.162f, 10.6897f)
                horizontalLineTo(8.171f)
                curveTo(8.6128f, 10.6897f, 8.971f, 11.0478f, 8.971f, 11.4897f)
                curveTo(8.971f, 11.9315f, 8.6128f, 12.2897f, 8.171f, 12.2897f)
                horizontalLineTo(8.162f)
                curveTo(7.7201f, 12.2897f, 7.3619f, 11.9315f, 7.3619f, 11.4897f)
                close()
            }
            path(fill = SolidColor(Color(0xFFCA3CEE)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = PathFillType.EvenOdd) {
                // Outer circle of radius 7 around (8, 8), traced by four curves through (15, 8),
                // (8, 1), (1, 8) and back to (8, 15).
                moveTo(8.0f, 15.0f)
                curveTo(11.85f, 15.0f, 15.0f, 11.85f, 15.0f, 8.0f)
                curveTo(15.0f, 4.15f, 11.85f, 1.0f, 8.0f, 1.0f)
                curveTo(4.15f, 1.0f, 1.0f, 4.15f, 1.0f, 8.0f)
                curveTo(1.0f, 11.85f, 4.15f, 15.0f, 8.0f, 15.0f)
                close()
                // Inner circle of radius 5.6; under even-odd fill the area inside both circles
                // stays empty, so only a ring 1.4 units wide is painted.
                moveTo(13.6f, 8.0f)
                curveTo(13.6f, 11.0768f, 11.0768f, 13.6f, 8.0f, 13.6f)
                curveTo(4.9232f, 13.6f, 2.4f, 11.0768f, 2.4f, 8.0f)
                curveTo(2.4f, 4.9232f, 4.9232f, 2.4f, 8.0f, 2.4f)
                curveTo(11.0768f, 2.4f, 13.6f, 4.9232f, 13.6f, 8.0f)
                close()
            }
        }
        .build()
        return _questionOutlined16!!
    }

/**
 * Null until the getter's first read, then holds the built icon.
 */
private var _questionOutlined16: ImageVector? = null
