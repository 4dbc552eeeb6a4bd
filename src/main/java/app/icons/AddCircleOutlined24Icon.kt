/*
 * Builds a 24 dp square Compose vector icon on first use and caches it in a file-private variable.
 * When the cache is empty, the SharedHolder getter reads the private path property only for its
 * side effect: building the ImageVector and storing it in icon. The getter then returns icon with
 * a non-null assertion. The drawing is a plus sign and a ring centred at (12, 12), in one solid
 * colour.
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

public val SharedHolder.AddCircleOutlined24: ImageVector
    get() {
        if (icon == null) {
            path
        }

        return icon!!
    }

/**
 * File-private cache, separate from the other icon files' icon variables; it stays null until path
 * is first read, and every later get reuses it.
 */
private var icon: ImageVector? = null

// Reading this builds the vector and caches it in [icon].
private val path: Any
    get() {
        val builder = ImageVector.Builder(
            name = "AddCircleOutlined24",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        )
        // Plus sign: each arm is 1.7 units wide (11.15 to 12.85) with straight edges from 8 to 16.
        // Each end is rounded by two curves of radius 0.85, so the tips reach 7.15 and 16.85.
        val path = PathBuilder()
        path.moveTo(8.0f, 11.15f)
        path.curveTo(7.5306f, 11.15f, 7.15f, 11.5306f, 7.15f, 12.0f)
        path.curveTo(7.15f, 12.4694f, 7.5306f, 12.85f, 8.0f, 12.85f)
        path.horizontalLineTo(11.15f)
        path.verticalLineTo(16.0f)
        path.curveTo(11.15f, 16.4694f, 11.5306f, 16.85f, 12.0f, 16.85f)
        path.curveTo(12.4694f, 16.85f, 12.85f, 16.4694f, 12.85f, 16.0f)
        path.verticalLineTo(12.85f)
        path.horizontalLineTo(16.0f)
        path.curveTo(16.4694f, 12.85f, 16.85f, 12.4694f, 16.85f, 12.0f)
        path.curveTo(16.85f, 11.5306f, 16.4694f, 11.15f, 16.0f, 11.15f)
        path.horizontalLineTo(12.85f)
        path.verticalLineTo(8.0f)
        path.curveTo(12.85f, 7.5306f, 12.4694f, 7.15f, 12.0f, 7.15f)
        path.curveTo(11.5306f, 7.15f, 11.15f, 7.5306f, 11.15f, 8.0f)
        path.verticalLineTo(11.15f)
        path.horizontalLineTo(8.0f)
        path.close()
        builder.addPath(
            pathData = path.nodes,
            pathFillType = PathFillType.NonZero,
            name = "",
            fill = SolidColor(Color(0xFFCA3CEE)),
            fillAlpha = 1.0f,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
        )
        // Outer circle of radius 10 (2 to 22) and inner circle of radius 8.3 (3.7 to 20.3) share
        // one path; EvenOdd leaves the inner disc unfilled, giving a ring 1.7 units thick.
        val path2 = PathBuilder()
        path2.moveTo(12.0f, 22.0f)
        path2.curveTo(17.5f, 22.0f, 22.0f, 17.5f, 22.0f, 12.0f)
        path2.curveTo(22.0f, 6.5f, 17.5f, 2.0f, 12.0f, 2.0f)
        path2.curveTo(6.5f, 2.0f, 2.0f, 6.5f, 2.0f, 12.0f)
        path2.curveTo(2.0f, 17.5f, 6.5f, 22.0f, 12.0f, 22.0f)
        path2.close()
        path2.moveTo(20.3f, 12.0f)
        path2.curveTo(20.3f, 16.5611f, 16.5611f, 20.3f, 12.0f, 20.3f)
        path2.curveTo(7.4389f, 20.3f, 3.7f, 16.5611f, 3.7f, 12.0f)
        path2.curveTo(3.7f, 7.4389f, 7.4389f, 3.7f, 12.0f, 3.7f)
        path2.curveTo(16.5611f, 3.7f, 20.3f, 7.4389f, 20.3f, 12.0f)
        path2.close()
        builder.addPath(
            pathData = path2.nodes,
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
        // Storing the result here is what lets the getter skip rebuilding; the Unit return only
        // satisfies the Any type of path.
        icon = builder.build()
        return Unit
    }
