/*
 * Builds a 16 by 16 dp right-pointing chevron as a Compose ImageVector and caches it in a
 * file-private variable. The SharedHolder getter returns the cached vector when there is one.
 * Otherwise it builds one filled path, stores the result and returns it, so later reads share one
 * instance. The receiver is never read.
 */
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
 * Null until the first read of the getter; only that getter writes it, and nothing in this file
 * clears it.
 */
private var arrowIosRightOutlined16: ImageVector? = null

/**
 * Constructs a new [ImageVector] for **ArrowIosRightOutlined16** if not initialized.
 *
 * @return Builded icon [ImageVector] resource.
 */
val SharedHolder.ArrowIosRightOutlined16: ImageVector
  get() {
    // On a cache hit the getter exits here, before any builder is created.
    arrowIosRightOutlined16?.let { entry -> return entry }

    val w = 16.0.dp
    val h = 16.0.dp
    // The viewport is 16 by 16 and the size is 16dp, so one path unit equals one dp at default
    // size.
    return ImageVector.Builder("ArrowIosRightOutlined16", w, h, 16f, 16f).apply {
      path(fill = SolidColor(Color(0xFFCA3CEE)), fillAlpha = 1f, stroke = null,
          strokeAlpha = 1f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
          strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
        // One closed outline forms both arms, and the curveTo segments round the outer ends; the
        // arms meet at the tip near x 10.5, y 8.
        moveTo(5.7552f, 12.2449f)
        curveTo(5.4819f, 11.9716f, 5.4819f, 11.5283f, 5.7552f, 11.255f)
        lineTo(9.0103f, 7.9999f)
        lineTo(5.7552f, 4.7449f)
        curveTo(5.4819f, 4.4716f, 5.4819f, 4.0283f, 5.7552f, 3.755f)
        curveTo(6.0286f, 3.4816f, 6.4718f, 3.4816f, 6.7452f, 3.755f)
        lineTo(10.4952f, 7.505f)
        curveTo(10.7685f, 7.7783f, 10.7685f, 8.2216f, 10.4952f, 8.4949f)
        lineTo(6.7452f, 12.2449f)
        curveTo(6.4718f, 12.5183f, 6.0286f, 12.5183f, 5.7552f, 12.2449f)
        close()
      }
    }.build().also { entry ->
      arrowIosRightOutlined16 = entry
      return entry
    }
  }
