/*
 * Builds a 16 by 16 dp vector image of a cross with rounded arm ends, drawn as one closed contour.
 * The result is cached in a file-private variable after the first read of PlusOutlined16.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.common.holder.SharedHolder

/**
 * Shared by every read of PlusOutlined16 once set; nothing in this file clears it.
 */
private var cachedIcon: ImageVector? = null

val SharedHolder.PlusOutlined16: ImageVector
    get() = cachedIcon ?: 16.dp.let { size ->
        ImageVector.Builder(
            "PlusOutlined16",
            size,
            size,
            16f,
            16f,
        ).apply {
            // path: `M8.7333 2.7C8.7333 2.3134 8.4199 2 8.0333 2C7.6467 2 7.3333 2.3134 7.3333 2.7V7.3333H2.7C2.3134 7.3333 2 7.6467 2 8.0333C2 8.4199 2.3134 8.7333 2.7 8.7333H7.3333V13.3667C7.3333 13.7533 7.6467 14.0667 8.0333 14.0667C8.4199 14.0667 8.7333 13.7533 8.7333 13.3667V8.7333H13.3667C13.7533 8.7333 14.0667 8.4199 14.0667 8.0333C14.0667 7.6467 13.7533 7.3333 13.3667 7.3333H8.7333V2.7Z`
            path(
                fill = SolidColor(Color(4291443950)),
                pathFillType = PathFillType.EvenOdd,
                strokeLineMiter = 4f,
            ) {
                // Starts at the top arm's right edge and runs anticlockwise on screen, visiting
                // the top, left, bottom and right arms in turn. Each arm is 1.4 units thick
                // (7.3333 to 8.7333) and reaches 2 or 14.0667 from the centre (8.0333, 8.0333),
                // with end curves of radius 0.7.
                moveTo(8.7333f, 2.7f)
                curveTo(8.7333f, 2.3134f, 8.4199f, 2.0f, 8.0333f, 2.0f)
                curveTo(7.6467f, 2.0f, 7.3333f, 2.3134f, 7.3333f, 2.7f)
                verticalLineTo(7.3333f)
                horizontalLineTo(2.7f)
                curveTo(2.3134f, 7.3333f, 2.0f, 7.6467f, 2.0f, 8.0333f)
                curveTo(2.0f, 8.4199f, 2.3134f, 8.7333f, 2.7f, 8.7333f)
                horizontalLineTo(7.3333f)
                verticalLineTo(13.3667f)
                curveTo(7.3333f, 13.7533f, 7.6467f, 14.0667f, 8.0333f, 14.0667f)
                curveTo(8.4199f, 14.0667f, 8.7333f, 13.7533f, 8.7333f, 13.3667f)
                verticalLineTo(8.7333f)
                horizontalLineTo(13.3667f)
                curveTo(13.7533f, 8.7333f, 14.0667f, 8.4199f, 14.0667f, 8.0333f)
                curveTo(14.0667f, 7.6467f, 13.7533f, 7.3333f, 13.3667f, 7.3333f)
                horizontalLineTo(8.7333f)
                verticalLineTo(2.7f)
                close()
            }
        }.build().also { cachedIcon = it }
    }
