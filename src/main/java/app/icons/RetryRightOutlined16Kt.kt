/*
 * Builds a 16 by 16 dp vector icon from one filled path and keeps it in a file-private variable,
 * so the SharedHolder extension getter builds it on the first read and returns that same
 * ImageVector after that.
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
 * The suppression is needed because the getter never reads its receiver.
 */
@Suppress("UnusedReceiverParameter")
public val SharedHolder.RetryRightOutlined16: ImageVector
    get() {
        // Only a built vector is ever stored, so once this check passes the !! cannot throw.
        if (_retryRightOutlined16 != null) {
            return _retryRightOutlined16!!
        }
        _retryRightOutlined16 = Builder(name = "RetryRightOutlined16", defaultWidth =
                16.0.dp, defaultHeight = 16.0.dp, viewportWidth = 16.0f, viewportHeight =
                16.0f).apply {
            // One closed outline with nonzero fill and no stroke, so the visible line thickness
            // comes from the traced outline itself.
            path(fill = SolidColor(Color(0xFFCA3CEE)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                // The outline starts at an arrowhead near the top, roughly x 7.8 to 11.5 and y 0.6
                // to 5.9, whose tip turns at (11.28, 3.08).
                moveTo(8.367f, 0.8053f)
                curveTo(8.6586f, 0.5515f, 9.1008f, 0.5821f, 9.3546f, 0.8737f)
                lineTo(11.2773f, 3.0824f)
                curveTo(11.5487f, 3.3895f, 11.4935f, 3.873f, 11.166f, 4.1121f)
                lineTo(8.9194f, 5.7521f)
                curveTo(8.6071f, 5.98f, 8.1692f, 5.9117f, 7.9412f, 5.5994f)
                curveTo(7.7133f, 5.2871f, 7.7817f, 4.8492f, 8.0939f, 4.6213f)
                lineTo(9.0813f, 3.9005f)
                curveTo(8.7407f, 3.8368f, 8.3809f, 3.8f, 8.0f, 3.8f)
                // From here the outline sweeps an arc centred near (8, 8.88), about 5.1 units in
                // radius on the inside and 6.5 on the outside, leaving a gap at the upper right
                // between (12.22, 6.06) and the arrowhead.
                curveTo(5.1933f, 3.8f, 2.92f, 6.0733f, 2.92f, 8.88f)
                curveTo(2.92f, 11.6939f, 5.1938f, 13.9667f, 8.0f, 13.9667f)
                curveTo(10.8068f, 13.9667f, 13.08f, 11.6934f, 13.08f, 8.8867f)
                curveTo(13.08f, 7.8434f, 12.7639f, 6.871f, 12.2242f, 6.0616f)
                curveTo(12.0098f, 5.74f, 12.0967f, 5.3053f, 12.4184f, 5.0909f)
                curveTo(12.7401f, 4.8765f, 13.1747f, 4.9634f, 13.3891f, 5.285f)
                curveTo(14.0762f, 6.3156f, 14.48f, 7.5566f, 14.48f, 8.8867f)
                curveTo(14.48f, 12.4666f, 11.58f, 15.3667f, 8.0f, 15.3667f)
                curveTo(4.4196f, 15.3667f, 1.52f, 12.4661f, 1.52f, 8.88f)
                curveTo(1.52f, 5.3001f, 4.4201f, 2.4f, 8.0f, 2.4f)
                curveTo(8.3021f, 2.4f, 8.593f, 2.4187f, 8.8729f, 2.4526f)
                lineTo(8.2986f, 1.7929f)
                curveTo(8.0448f, 1.5013f, 8.0754f, 1.0592f, 8.367f, 0.8053f)
                close()
            }
        }
        .build()
        return _retryRightOutlined16!!
    }

/**
 * Null until the getter's first read, then holds the built icon.
 */
private var _retryRightOutlined16: ImageVector? = null
