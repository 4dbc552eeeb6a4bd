/*
 * Builds a 24 by 24 dp vector image from one closed contour that traces both edges of a band of
 * roughly constant width folded into nested loops. The built image is cached in a file-private
 * variable. The straight runs in the path lie at 45 degrees, and the loop ends are cubic curves.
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
 * Null until PapperclipOutlined24 is first read, then reused for every later read.
 */
private var cachedIcon: ImageVector? = null

val SharedHolder.PapperclipOutlined24: ImageVector
    get() = cachedIcon ?: 24.dp.let { size ->
        ImageVector.Builder(
            "PapperclipOutlined24",
            size,
            size,
            24f,
            24f,
        ).apply {
            // path: `M4.9258 10.9356C2.6491 13.2123 2.6491 16.9036 4.9258 19.1803C7.2025 21.4570 10.8938 21.4570 13.1706 19.1803L17.7276 14.6233L16.5255 13.4212L11.9685 17.9782C10.3556 19.5911 7.7407 19.5911 6.1279 17.9782C4.5150 16.3654 4.5150 13.7505 6.1279 12.1376L13.075 5.1906C14.0894 4.1761 15.7341 4.1761 16.7486 5.1906C17.7630 6.205 17.7630 7.8497 16.7486 8.8642L9.9768 15.636C9.5607 16.052 8.8862 16.052 8.4701 15.636C8.0541 15.2199 8.0541 14.5454 8.4701 14.1294L12.3897 10.2097L11.1877 9.0077L7.268 12.9273C6.1881 14.0072 6.1881 15.7581 7.268 16.8381C8.348 17.918 10.0989 17.918 11.1788 16.8381L17.9507 10.0663C19.629 8.3879 19.629 5.6668 17.9507 3.9885C16.2723 2.3101 13.5512 2.3101 11.8729 3.9885L4.9258 10.9356Z`
            path(
                fill = SolidColor(Color(4291443950)),
                pathFillType = PathFillType.NonZero,
                strokeLineMiter = 4f,
            ) {
                // Only one contour is drawn. The band's two edges come from the path running out
                // along one edge and back along the other, not from a second contour cutting a
                // hole.
                moveTo(4.9258f, 10.9356f)
                curveTo(2.6491f, 13.2123f, 2.6491f, 16.9036f, 4.9258f, 19.1803f)
                curveTo(7.2025f, 21.4570f, 10.8938f, 21.4570f, 13.1706f, 19.1803f)
                // This step and the next cross the band at one end. Going from (17.7276, 14.6233)
                // to (16.5255, 13.4212) moves 1.2021 on each axis, about 1.7 units diagonally,
                // which is the band's width.
                lineTo(17.7276f, 14.6233f)
                lineTo(16.5255f, 13.4212f)
                lineTo(11.9685f, 17.9782f)
                curveTo(10.3556f, 19.5911f, 7.7407f, 19.5911f, 6.1279f, 17.9782f)
                curveTo(4.5150f, 16.3654f, 4.5150f, 13.7505f, 6.1279f, 12.1376f)
                lineTo(13.075f, 5.1906f)
                curveTo(14.0894f, 4.1761f, 15.7341f, 4.1761f, 16.7486f, 5.1906f)
                curveTo(17.7630f, 6.205f, 17.7630f, 7.8497f, 16.7486f, 8.8642f)
                lineTo(9.9768f, 15.636f)
                curveTo(9.5607f, 16.052f, 8.8862f, 16.052f, 8.4701f, 15.636f)
                curveTo(8.0541f, 15.2199f, 8.0541f, 14.5454f, 8.4701f, 14.1294f)
                // Another crossing of the same width: 12.3897 minus 11.1877 gives 1.202 in x, and
                // the same in y, so about 1.7 units diagonally.
                lineTo(12.3897f, 10.2097f)
                lineTo(11.1877f, 9.0077f)
                lineTo(7.268f, 12.9273f)
                curveTo(6.1881f, 14.0072f, 6.1881f, 15.7581f, 7.268f, 16.8381f)
                curveTo(8.348f, 17.918f, 10.0989f, 17.918f, 11.1788f, 16.8381f)
                lineTo(17.9507f, 10.0663f)
                curveTo(19.629f, 8.3879f, 19.629f, 5.6668f, 17.9507f, 3.9885f)
                curveTo(16.2723f, 2.3101f, 13.5512f, 2.3101f, 11.8729f, 3.9885f)
                lineTo(4.9258f, 10.9356f)
                close()
            }
        }.build().also { cachedIcon = it }
    }
