package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.common.holder.SharedHolder

/**
 * Stays null until the getter first builds the icon, and holds it from then on.
 */
private var sortCenterOutlined16: ImageVector? = null

/**
 * Constructs a new [ImageVector] for **SortCenterOutlined16** if not initialized.
 *
 * @return Builded icon [ImageVector] resource.
 */
val SharedHolder.SortCenterOutlined16: ImageVector
  get() {
    // Reuses the stored vector, so the three paths are built only on the first read.
    sortCenterOutlined16?.let { entry -> return entry }

    val w = 16.0.dp
    val h = 16.0.dp
    // The viewport and size are both 16, so a bar 1.4 units tall is 1.4dp at default size.
    return ImageVector.Builder("SortCenterOutlined16", w, h, 16f, 16f).apply {
      // Each path is one simple loop, so NonZero fills its whole interior. Stroke is null, so the
      // stroke settings have no visible effect.
      path(fill = SolidColor(Color(0xFFCA3CEE)), fillAlpha = 1f, stroke = null,
          strokeAlpha = 1f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
          strokeLineMiter = 4.0f, pathFillType = NonZero) {
        // The top bar spans x 1.7998 to 14.1998, 12.4 wide, centered at 7.9998, and y 3.8001 to
        // 5.2. Its ends are half circles of radius 0.7 drawn as two cubics with control offset
        // 0.3866, about 0.7 × 0.5523.
        moveTo(1.7998f, 4.5001f)
        curveTo(1.7998f, 4.1135f, 2.1132f, 3.8001f, 2.4998f, 3.8001f)
        horizontalLineTo(13.4998f)
        curveTo(13.8864f, 3.8001f, 14.1998f, 4.1135f, 14.1998f, 4.5001f)
        curveTo(14.1998f, 4.8867f, 13.8864f, 5.2f, 13.4998f, 5.2f)
        horizontalLineTo(2.4998f)
        curveTo(2.1132f, 5.2f, 1.7998f, 4.8867f, 1.7998f, 4.5001f)
        close()
      }
      path(fill = SolidColor(Color(0xFFCA3CEE)), fillAlpha = 1f, stroke = null,
          strokeAlpha = 1f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
          strokeLineMiter = 4.0f, pathFillType = NonZero) {
        // The middle bar is 8.4 wide, from 3.7997 to 12.1997, so it shares the same center. Its
        // row center is y 8.5, which is 4 below the top bar's 4.5.
        moveTo(3.7997f, 8.5f)
        curveTo(3.7997f, 8.1134f, 4.1131f, 7.8f, 4.4997f, 7.8f)
        horizontalLineTo(11.4997f)
        curveTo(11.8863f, 7.8f, 12.1997f, 8.1134f, 12.1997f, 8.5f)
        curveTo(12.1997f, 8.8866f, 11.8863f, 9.2f, 11.4997f, 9.2f)
        horizontalLineTo(4.4997f)
        curveTo(4.1131f, 9.2f, 3.7997f, 8.8866f, 3.7997f, 8.5f)
        close()
      }
      path(fill = SolidColor(Color(0xFFCA3CEE)), fillAlpha = 1f, stroke = null,
          strokeAlpha = 1f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
          strokeLineMiter = 4.0f, pathFillType = NonZero) {
        // The bottom bar is 4.4 wide, centered at y 12.5. Unlike the other two, its trace starts
        // at the top-left point rather than the left end.
        moveTo(6.4997f, 11.8f)
        curveTo(6.1131f, 11.8f, 5.7997f, 12.1134f, 5.7997f, 12.5f)
        curveTo(5.7997f, 12.8866f, 6.1131f, 13.2f, 6.4997f, 13.2f)
        horizontalLineTo(9.4997f)
        curveTo(9.8863f, 13.2f, 10.1997f, 12.8866f, 10.1997f, 12.5f)
        curveTo(10.1997f, 12.1134f, 9.8863f, 11.8f, 9.4997f, 11.8f)
        horizontalLineTo(6.4997f)
        close()
      }
    }.build().also { entry ->
      sortCenterOutlined16 = entry
      return entry
    }
  }
