package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import app.common.holder.SharedHolder
import o1.d_2
import o1.f_2
import r2.h_2

// Built on first access, then reused.
private var icon: d_2? = null

/**
 * Both paths go into one builder before f(), so the cached value holds the arrow and the page
 * together.
 */
val SharedHolder.DocumentUploadOutlined24: d_2
    get() {
        icon?.let { return requireNotNull(it) }
        return ImageVector.Builder(
            "DocumentUploadOutlined24",
            h_2(24f),
            h_2(24f),
            24f,
            24f
        ).apply {
            val fill = SolidColor(Color(0xFFCA3CEE))
            val strokeLineCap = StrokeCap.Butt
            val strokeLineJoin = StrokeJoin.Miter
            val pathFillType = PathFillType.NonZero
            val pathData = with(f_2()) {
                // Arrow centred on x = 10, two units left of the page centre at 12; its shaft runs
                // 9.25 to 10.75 and ends round at y 18.75.
                k(10.5303f, 12.4697f)
                d(10.2374f, 12.1768f, 9.7626f, 12.1768f, 9.4697f, 12.4697f)
                i(7.4697f, 14.4697f)
                d(7.1768f, 14.7626f, 7.1768f, 15.2374f, 7.4697f, 15.5303f)
                d(7.7626f, 15.8232f, 8.2374f, 15.8232f, 8.5303f, 15.5303f)
                i(9.25f, 14.8107f)
                o(18f)
                d(9.25f, 18.4142f, 9.5858f, 18.75f, 10f, 18.75f)
                d(10.4142f, 18.75f, 10.75f, 18.4142f, 10.75f, 18f)
                o(14.8107f)
                i(11.4697f, 15.5303f)
                d(11.7626f, 15.8232f, 12.2374f, 15.8232f, 12.5303f, 15.5303f)
                d(12.8232f, 15.2374f, 12.8232f, 14.7626f, 12.5303f, 14.4697f)
                i(10.5303f, 12.4697f)
                c()
                f()
            }
            addPath(pathData, pathFillType, "", fill, 1f, null, 1f, 0f, strokeLineCap, strokeLineJoin, 4f)
            val secondFill = SolidColor(Color(0xFFCA3CEE))
            val secondStrokeLineCap = StrokeCap.Butt
            val secondStrokeLineJoin = StrokeJoin.Miter
            // Unlike the arrow, this uses PathFillType.EvenOdd; its three closed outlines nest, the second
            // and third inside the first.
            val secondPathFillType = PathFillType.EvenOdd
            val secondPathData = with(f_2()) {
                // Page spans x 4–20 and y 2–22 with corner radius 4; the next outline is inset by
                // 1.7, e.g. 4 + 1.7 = 5.7.
                k(12.1716f, 2f)
                g(8f)
                d(5.7909f, 2f, 4f, 3.7909f, 4f, 6f)
                o(18f)
                d(4f, 20.2091f, 5.7909f, 22f, 8f, 22f)
                g(16f)
                d(18.2091f, 22f, 20f, 20.2091f, 20f, 18f)
                o(9.8284f)
                d(20f, 9.298f, 19.7893f, 8.7893f, 19.4142f, 8.4142f)
                i(13.5858f, 2.5858f)
                d(13.2107f, 2.2107f, 12.702f, 2f, 12.1716f, 2f)
                c()
                k(5.7f, 6f)
                o(18f)
                d(5.7f, 19.2703f, 6.7298f, 20.3f, 8f, 20.3f)
                g(16f)
                d(17.2703f, 20.3f, 18.3f, 19.2703f, 18.3f, 18f)
                o(10.85f)
                g(15f)
                d(12.8737f, 10.85f, 11.15f, 9.1263f, 11.15f, 7f)
                o(3.7f)
                g(8f)
                d(6.7298f, 3.7f, 5.7f, 4.7298f, 5.7f, 6f)
                c()
                // Fold triangle; its lower edge at y 9.15 sits 1.7 above the inner outline's edge
                // at 10.85.
                k(12.85f, 4.2542f)
                i(17.7458f, 9.15f)
                g(15f)
                d(13.8126f, 9.15f, 12.85f, 8.1874f, 12.85f, 7f)
                o(4.2542f)
                c()
                f()
            }
            addPath(
                secondPathData, secondPathFillType, "", secondFill, 1f, null, 1f, 0f,
                secondStrokeLineCap, secondStrokeLineJoin, 4f
            )
        }.build().also { icon = it }
    }
