package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.common.holder.SharedHolder

/**
 * Starts null and is set once, after the first successful build in the getter below.
 */
private var arrowLeftOutlined24: ImageVector? = null

/**
 * Constructs a new [ImageVector] for **ArrowLeftOutlined24** if not initialized.
 *
 * @return Builded icon [ImageVector] resource.
 */
val SharedHolder.ArrowLeftOutlined24: ImageVector
  get() {
    // Returns the stored vector at once, so the path below is built at most once while the cache
    // holds a value.
    arrowLeftOutlined24?.let { entry -> return entry }

    val w = 24.0.dp
    val h = 24.0.dp
    // The viewport is 24 by 24 and the size is 24dp, so coordinates map one to one onto dp.
    return ImageVector.Builder("ArrowLeftOutlined24", w, h, 24f, 24f).apply {
      // Stroke is null, so the stroke width, cap, join and miter values draw nothing; only the
      // fill is painted.
      path(fill = SolidColor(Color(0xFFCA3CEE)), fillAlpha = 1f, stroke = null,
          strokeAlpha = 1f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
          strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
        // The shaft runs from x 5.0522 to 21.0001 between y 11.15 and 12.85, so it is 1.7 thick
        // and has a rounded right end. The two head arms leave it at x 5.0522 and meet at a
        // rounded point near x 2.15, y 12.
        moveTo(21.8501f, 12.0f)
        curveTo(21.8501f, 11.5305f, 21.4695f, 11.15f, 21.0001f, 11.15f)
        lineTo(5.0522f, 11.15f)
        lineTo(10.6011f, 5.601f)
        curveTo(10.9331f, 5.2691f, 10.9331f, 4.7309f, 10.6011f, 4.3989f)
        curveTo(10.2692f, 4.067f, 9.731f, 4.067f, 9.3991f, 4.3989f)
        lineTo(2.3991f, 11.3989f)
        curveTo(2.0671f, 11.7309f, 2.0671f, 12.2691f, 2.3991f, 12.601f)
        lineTo(9.3991f, 19.601f)
        curveTo(9.731f, 19.933f, 10.2692f, 19.933f, 10.6011f, 19.601f)
        curveTo(10.9331f, 19.2691f, 10.9331f, 18.7309f, 10.6011f, 18.3989f)
        lineTo(5.0522f, 12.85f)
        lineTo(21.0001f, 12.85f)
        curveTo(21.4695f, 12.85f, 21.8501f, 12.4694f, 21.8501f, 12.0f)
        close()
      }
    }.build().also { entry ->
      arrowLeftOutlined24 = entry
      return entry
    }
  }
