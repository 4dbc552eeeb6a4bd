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
 * Set once by the getter after the first build; no code in this file resets it.
 */
private var sortUpwardsOutlined16: ImageVector? = null

/**
 * Constructs a new [ImageVector] for **SortUpwardsOutlined16** if not initialized.
 *
 * @return Builded icon [ImageVector] resource.
 */
val SharedHolder.SortUpwardsOutlined16: ImageVector
  get() {
    // An early return for the cached case; nothing below runs then.
    sortUpwardsOutlined16?.let { entry -> return entry }

    val w = 16.0.dp
    val h = 16.0.dp
    // With a 16-unit viewport at 16dp, one coordinate unit is one dp.
    return ImageVector.Builder("SortUpwardsOutlined16", w, h, 16f, 16f).apply {
      // The fill rule is NonZero over a single non-overlapping loop, so the whole bar is filled.
      // Stroke is null, so the stroke parameters draw nothing.
      path(fill = SolidColor(Color(0xFFCA3CEE)), fillAlpha = 1f, stroke = null,
          strokeAlpha = 1f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
          strokeLineMiter = 4.0f, pathFillType = NonZero) {
        // The top bar spans x 2.2998 to 13.6999, about 11.4 wide, and y 3.8001 to 5.2. Its rounded
        // ends have radius 0.7, built from two cubic curves each.
        moveTo(2.2998f, 4.5001f)
        curveTo(2.2998f, 4.1135f, 2.6133f, 3.8001f, 2.9999f, 3.8001f)
        horizontalLineTo(12.9999f)
        curveTo(13.3865f, 3.8001f, 13.6999f, 4.1135f, 13.6999f, 4.5001f)
        curveTo(13.6999f, 4.8867f, 13.3865f, 5.2f, 12.9999f, 5.2f)
        horizontalLineTo(2.9999f)
        curveTo(2.6133f, 5.2f, 2.2998f, 4.8867f, 2.2998f, 4.5001f)
        close()
      }
      path(fill = SolidColor(Color(0xFFCA3CEE)), fillAlpha = 1f, stroke = null,
          strokeAlpha = 1f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
          strokeLineMiter = 4.0f, pathFillType = NonZero) {
        // The middle bar starts at the same left edge, 2.2998, and ends at 10.1999, about 7.9
        // wide. Its row center is y 8.5, which is 4 units below the top bar's 4.5.
        moveTo(2.2998f, 8.5f)
        curveTo(2.2998f, 8.1135f, 2.6133f, 7.8f, 2.9999f, 7.8f)
        horizontalLineTo(9.4999f)
        curveTo(9.8864f, 7.8f, 10.1999f, 8.1135f, 10.1999f, 8.5f)
        curveTo(10.1999f, 8.8867f, 9.8864f, 9.2001f, 9.4999f, 9.2001f)
        horizontalLineTo(2.9999f)
        curveTo(2.6133f, 9.2001f, 2.2998f, 8.8867f, 2.2998f, 8.5f)
        close()
      }
      path(fill = SolidColor(Color(0xFFCA3CEE)), fillAlpha = 1f, stroke = null,
          strokeAlpha = 1f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
          strokeLineMiter = 4.0f, pathFillType = NonZero) {
        // The bottom bar, about 5.07 wide, ends at x 7.3665 and is centered at y 12.5. Its trace
        // begins at the top-left point and then rounds the left end first.
        moveTo(2.9998f, 11.8f)
        curveTo(2.6132f, 11.8f, 2.2998f, 12.1134f, 2.2998f, 12.5f)
        curveTo(2.2998f, 12.8866f, 2.6132f, 13.2f, 2.9998f, 13.2f)
        horizontalLineTo(6.6665f)
        curveTo(7.0531f, 13.2f, 7.3665f, 12.8866f, 7.3665f, 12.5f)
        curveTo(7.3665f, 12.1134f, 7.0531f, 11.8f, 6.6665f, 11.8f)
        horizontalLineTo(2.9998f)
        close()
      }
    }.build().also { entry ->
      sortUpwardsOutlined16 = entry
      return entry
    }
  }
