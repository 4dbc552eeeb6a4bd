/*
 * Builds a 16 dp square Compose vector icon on first use and caches it in a file-private variable,
 * using the same getter-and-path pattern as the other icons: the getter reads path only to trigger
 * the build. The drawing is a single EvenOdd path forming a magnifying glass.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import app.common.holder.SharedHolder

public val SharedHolder.SearchOutlined16: ImageVector
    get() {
        if (icon == null) {
            path
        }

        return icon!!
    }

private var icon: ImageVector? = null

// Reading this builds the vector and caches it in [icon].
private val path: Any
    get() {
        val builder = ImageVector.Builder(
            name = "SearchOutlined16",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        )
        // One path holds both the outer outline and the inner circle. The outer loop is a circle
        // of radius about 6.2 centred near (7.4, 7.4), joined to a handle whose rounded end lies
        // near (13.8, 14.1). The inner circle has radius about 4.8, so EvenOdd leaves the lens
        // open inside a rim 1.4 units thick.
        val path = PathBuilder()
        path.moveTo(7.3958f, 1.2f)
        path.curveTo(3.9741f, 1.2f, 1.2002f, 3.9739f, 1.2002f, 7.3956f)
        path.curveTo(1.2002f, 10.8174f, 3.9741f, 13.5913f, 7.3958f, 13.5913f)
        path.curveTo(8.7699f, 13.5913f, 10.0396f, 13.144f, 11.067f, 12.387f)
        path.lineTo(13.2741f, 14.594f)
        path.curveTo(13.5474f, 14.8674f, 13.9906f, 14.8674f, 14.264f, 14.594f)
        path.curveTo(14.5374f, 14.3207f, 14.5374f, 13.8775f, 14.264f, 13.6041f)
        path.lineTo(12.0943f, 11.4344f)
        path.curveTo(13.0274f, 10.3498f, 13.5915f, 8.9386f, 13.5915f, 7.3956f)
        path.curveTo(13.5915f, 3.9739f, 10.8176f, 1.2f, 7.3958f, 1.2f)
        path.close()
        path.moveTo(2.6002f, 7.3956f)
        path.curveTo(2.6002f, 4.7471f, 4.7473f, 2.6f, 7.3958f, 2.6f)
        path.curveTo(10.0444f, 2.6f, 12.1915f, 4.7471f, 12.1915f, 7.3956f)
        path.curveTo(12.1915f, 10.0442f, 10.0444f, 12.1913f, 7.3958f, 12.1913f)
        path.curveTo(4.7473f, 12.1913f, 2.6002f, 10.0442f, 2.6002f, 7.3956f)
        path.close()
        builder.addPath(
            pathData = path.nodes,
            pathFillType = PathFillType.EvenOdd,
            name = "",
            fill = SolidColor(Color(0xFFCA3CEE)),
            fillAlpha = 1.0f,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
        )
        // Cached so later reads skip the build; the Unit return only satisfies the Any type of
        // path.
        icon = builder.build()
        return Unit
    }
