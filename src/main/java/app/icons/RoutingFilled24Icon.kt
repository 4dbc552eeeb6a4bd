/*
 * Builds a 24 dp square Compose vector icon on first use and caches it in a file-private variable,
 * using the same pattern as the other icons. When the cache is empty, the SharedHolder getter
 * reads path, whose getter builds the ImageVector and stores it. The drawing has three filled
 * paths in one colour: two dots of radius 3 at opposite corners and an S-shaped band between them.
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

public val SharedHolder.RoutingFilled24: ImageVector
    get() {
        if (icon == null) {
            path
        }

        return icon!!
    }

/**
 * Null until path is first read; because it is private to this file, it does not clash with the
 * icon caches of the other icon files.
 */
private var icon: ImageVector? = null

// Reading this builds the vector and caches it in [icon].
private val path: Any
    get() {
        val builder = ImageVector.Builder(
            name = "RoutingFilled24",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        )
        // Dot of radius 3 centred at (6, 5), spanning 3 to 9 across and 2 to 8 down.
        val path = PathBuilder()
        path.moveTo(6.0f, 2.0f)
        path.curveTo(4.3432f, 2.0f, 3.0f, 3.3431f, 3.0f, 5.0f)
        path.curveTo(3.0f, 6.6568f, 4.3432f, 8.0f, 6.0f, 8.0f)
        path.curveTo(7.6568f, 8.0f, 9.0f, 6.6568f, 9.0f, 5.0f)
        path.curveTo(9.0f, 3.3431f, 7.6568f, 2.0f, 6.0f, 2.0f)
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
        // Dot of radius 3 centred at (18, 19), spanning 15 to 21 across and 16 to 22 down.
        val path2 = PathBuilder()
        path2.moveTo(15.0f, 19.0f)
        path2.curveTo(15.0f, 17.3431f, 16.3431f, 16.0f, 18.0f, 16.0f)
        path2.curveTo(19.6569f, 16.0f, 21.0f, 17.3431f, 21.0f, 19.0f)
        path2.curveTo(21.0f, 20.6569f, 19.6569f, 22.0f, 18.0f, 22.0f)
        path2.curveTo(16.3431f, 22.0f, 15.0f, 20.6569f, 15.0f, 19.0f)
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
        // Band 1.7 units wide. Its centre line runs from (11, 5) right to 15.5, turns down around
        // (15.5, 8.5), runs left along y = 12 to 8.5, then turns around (8.5, 15.5) and ends at
        // (13, 19). Each turn has an inner edge radius of 2.65 and an outer edge radius of 4.35,
        // giving a centre radius of 3.5. Both ends are rounded with radius 0.85.
        val path3 = PathBuilder()
        path3.moveTo(11.0f, 4.15f)
        path3.curveTo(10.5306f, 4.15f, 10.15f, 4.5306f, 10.15f, 5.0f)
        path3.curveTo(10.15f, 5.4694f, 10.5306f, 5.85f, 11.0f, 5.85f)
        path3.horizontalLineTo(15.5f)
        path3.curveTo(16.9636f, 5.85f, 18.15f, 7.0364f, 18.15f, 8.5f)
        path3.curveTo(18.15f, 9.9635f, 16.9636f, 11.15f, 15.5f, 11.15f)
        path3.horizontalLineTo(8.5f)
        path3.curveTo(6.0976f, 11.15f, 4.15f, 13.0976f, 4.15f, 15.5f)
        path3.curveTo(4.15f, 17.9024f, 6.0976f, 19.85f, 8.5f, 19.85f)
        path3.horizontalLineTo(13.0f)
        path3.curveTo(13.4694f, 19.85f, 13.85f, 19.4694f, 13.85f, 19.0f)
        path3.curveTo(13.85f, 18.5306f, 13.4694f, 18.15f, 13.0f, 18.15f)
        path3.horizontalLineTo(8.5f)
        path3.curveTo(7.0364f, 18.15f, 5.85f, 16.9636f, 5.85f, 15.5f)
        path3.curveTo(5.85f, 14.0364f, 7.0364f, 12.85f, 8.5f, 12.85f)
        path3.horizontalLineTo(15.5f)
        path3.curveTo(17.9024f, 12.85f, 19.85f, 10.9024f, 19.85f, 8.5f)
        path3.curveTo(19.85f, 6.0976f, 17.9024f, 4.15f, 15.5f, 4.15f)
        path3.horizontalLineTo(11.0f)
        path3.close()
        builder.addPath(
            pathData = path3.nodes,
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
        // Stores the built vector so later gets return it directly; the Unit return only satisfies
        // the Any type of path.
        icon = builder.build()
        return Unit
    }
