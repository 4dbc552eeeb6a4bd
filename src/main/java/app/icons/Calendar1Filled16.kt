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
 * Holds the built calendar after the first read; it stays null until then.
 */
private var calendar1Filled16: ImageVector? = null

/**
 * Constructs a new [ImageVector] for **Calendar1Filled16** if not initialized.
 *
 * @return Builded icon [ImageVector] resource.
 */
val SharedHolder.Calendar1Filled16: ImageVector
  get() {
    // A cached vector is returned here, and the long path below is skipped.
    calendar1Filled16?.let { entry -> return entry }

    val w = 16.0.dp
    val h = 16.0.dp
    // The viewport matches the 16dp size, so the coordinates below are dp values at default size.
    return ImageVector.Builder("Calendar1Filled16", w, h, 16f, 16f).apply {
      // EvenOdd leaves any point that lies inside two nested subpaths unfilled. This is what turns
      // the header band and the dots into holes in the solid body.
      path(fill = SolidColor(Color(0xFFCA3CEE)), fillAlpha = 1f, stroke = null,
          strokeAlpha = 1f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
          strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
        // The outer subpath is the body from 2 to 14 on both axes, with corner radius 2 (control
        // offset 1.1046, about 2 × 0.5523). Two tabs, at x 4.8 to 6.2 and 9.8 to 11.2, rise to y
        // 1.0 with rounded tops of radius 0.7.
        moveTo(11.2f, 1.7f)
        curveTo(11.2f, 1.3134f, 10.8866f, 1.0f, 10.5f, 1.0f)
        curveTo(10.1134f, 1.0f, 9.8f, 1.3134f, 9.8f, 1.7f)
        verticalLineTo(2.0001f)
        horizontalLineTo(6.2f)
        verticalLineTo(1.7f)
        curveTo(6.2f, 1.3134f, 5.8866f, 1.0f, 5.5f, 1.0f)
        curveTo(5.1134f, 1.0f, 4.8f, 1.3134f, 4.8f, 1.7f)
        verticalLineTo(2.0001f)
        horizontalLineTo(4.0f)
        curveTo(2.8954f, 2.0001f, 2.0f, 2.8955f, 2.0f, 4.0001f)
        verticalLineTo(12.0f)
        curveTo(2.0f, 13.1046f, 2.8954f, 14.0f, 4.0f, 14.0f)
        horizontalLineTo(12.0f)
        curveTo(13.1046f, 14.0f, 14.0f, 13.1046f, 14.0f, 12.0f)
        verticalLineTo(4.0001f)
        curveTo(14.0f, 2.8955f, 13.1046f, 2.0001f, 12.0f, 2.0001f)
        horizontalLineTo(11.2f)
        verticalLineTo(1.7f)
        close()
        // This hole spans x 3.4 to 12.6 and y 3.4 to 5.8, which leaves a 1.4-wide rim at the top
        // and sides. Its edge dips around each tab down to y 4.5, so the tabs stay solid where
        // they cross the band.
        moveTo(9.8f, 3.4f)
        horizontalLineTo(6.2f)
        verticalLineTo(3.8f)
        curveTo(6.2f, 4.1866f, 5.8866f, 4.5f, 5.5f, 4.5f)
        curveTo(5.1134f, 4.5f, 4.8f, 4.1866f, 4.8f, 3.8f)
        verticalLineTo(3.4f)
        horizontalLineTo(4.0f)
        curveTo(3.6686f, 3.4f, 3.4f, 3.6687f, 3.4f, 4.0001f)
        verticalLineTo(5.8f)
        horizontalLineTo(12.6f)
        verticalLineTo(4.0001f)
        curveTo(12.6f, 3.6687f, 12.3314f, 3.4f, 12.0f, 3.4f)
        horizontalLineTo(11.2f)
        verticalLineTo(3.8f)
        curveTo(11.2f, 4.1866f, 10.8866f, 4.5f, 10.5f, 4.5f)
        curveTo(10.1134f, 4.5f, 9.8f, 4.1866f, 9.8f, 3.8f)
        verticalLineTo(3.4f)
        close()
        // The first of six dot holes, each 1.406 wide and 1.4 tall. They form a grid whose columns
        // are centered near x 6.0, 8.0 and 10.0 and whose rows are centered at y 9.0 and 11.0,
        // inside the solid lower body.
        moveTo(5.2941f, 9.0f)
        curveTo(5.2941f, 8.6135f, 5.6075f, 8.3f, 5.9941f, 8.3f)
        // This 0.006-long flat segment joins the two rounded halves, so each dot is slightly wider
        // than it is tall.
        horizontalLineTo(6.0001f)
        curveTo(6.3867f, 8.3f, 6.7001f, 8.6135f, 6.7001f, 9.0f)
        curveTo(6.7001f, 9.3867f, 6.3867f, 9.7001f, 6.0001f, 9.7001f)
        horizontalLineTo(5.9941f)
        curveTo(5.6075f, 9.7001f, 5.2941f, 9.3867f, 5.2941f, 9.0f)
        close()
        moveTo(7.2971f, 9.0f)
        curveTo(7.2971f, 8.6135f, 7.6105f, 8.3f, 7.9971f, 8.3f)
        horizontalLineTo(8.0031f)
        curveTo(8.3897f, 8.3f, 8.7031f, 8.6135f, 8.7031f, 9.0f)
        curveTo(8.7031f, 9.3867f, 8.3897f, 9.7001f, 8.0031f, 9.7001f)
        horizontalLineTo(7.9971f)
        curveTo(7.6105f, 9.7001f, 7.2971f, 9.3867f, 7.2971f, 9.0f)
        close()
        // This dot is traced top, left, bottom, right, while the first dot goes left, top, right,
        // bottom. Under EvenOdd the direction does not matter, so both become holes.
        moveTo(10.0001f, 8.3f)
        curveTo(9.6135f, 8.3f, 9.3001f, 8.6135f, 9.3001f, 9.0f)
        curveTo(9.3001f, 9.3867f, 9.6135f, 9.7001f, 10.0001f, 9.7001f)
        horizontalLineTo(10.006f)
        curveTo(10.3926f, 9.7001f, 10.706f, 9.3867f, 10.706f, 9.0f)
        curveTo(10.706f, 8.6135f, 10.3926f, 8.3f, 10.006f, 8.3f)
        horizontalLineTo(10.0001f)
        close()
        moveTo(9.3001f, 11.0f)
        curveTo(9.3001f, 10.6135f, 9.6135f, 10.3f, 10.0001f, 10.3f)
        horizontalLineTo(10.006f)
        curveTo(10.3926f, 10.3f, 10.706f, 10.6135f, 10.706f, 11.0f)
        curveTo(10.706f, 11.3866f, 10.3926f, 11.7f, 10.006f, 11.7f)
        horizontalLineTo(10.0001f)
        curveTo(9.6135f, 11.7f, 9.3001f, 11.3866f, 9.3001f, 11.0f)
        close()
        moveTo(7.2971f, 11.0f)
        curveTo(7.2971f, 10.6135f, 7.6105f, 10.3f, 7.9971f, 10.3f)
        horizontalLineTo(8.0031f)
        curveTo(8.3897f, 10.3f, 8.7031f, 10.6135f, 8.7031f, 11.0f)
        curveTo(8.7031f, 11.3866f, 8.3897f, 11.7f, 8.0031f, 11.7f)
        horizontalLineTo(7.9971f)
        curveTo(7.6105f, 11.7f, 7.2971f, 11.3866f, 7.2971f, 11.0f)
        close()
        moveTo(5.2941f, 11.0f)
        curveTo(5.2941f, 10.6135f, 5.6075f, 10.3f, 5.9941f, 10.3f)
        horizontalLineTo(6.0001f)
        curveTo(6.3867f, 10.3f, 6.7001f, 10.6135f, 6.7001f, 11.0f)
        curveTo(6.7001f, 11.3866f, 6.3867f, 11.7f, 6.0001f, 11.7f)
        horizontalLineTo(5.9941f)
        curveTo(5.6075f, 11.7f, 5.2941f, 11.3866f, 5.2941f, 11.0f)
        close()
      }
    }.build().also { entry ->
      calendar1Filled16 = entry
      return entry
    }
  }
