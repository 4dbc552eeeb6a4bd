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
 * Two arrows mirrored about x = 12: the up arrow's shaft is centred at x 7 and the down arrow's at
 * x 17, each 1.5 wide.
 */
val SharedHolder.DoubleArrowVerticalOutlined24: d_2
    get() {
        icon?.let { return requireNotNull(it) }
        return ImageVector.Builder(
            "DoubleArrowVerticalOutlined24",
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
                // The up arrow's tip sits at (7, 2.25); its shaft ends round at y 21.75, half the
                // 1.5 width below 21.
                k(2.4697f, 6.4697f)
                d(2.1768f, 6.7626f, 2.1768f, 7.2374f, 2.4697f, 7.5303f)
                d(2.7626f, 7.8232f, 3.2374f, 7.8232f, 3.5303f, 7.5303f)
                i(6.25f, 4.8107f)
                o(21f)
                d(6.25f, 21.4142f, 6.5858f, 21.75f, 7f, 21.75f)
                d(7.4142f, 21.75f, 7.75f, 21.4142f, 7.75f, 21f)
                o(4.8107f)
                i(10.4697f, 7.5303f)
                d(10.7626f, 7.8232f, 11.2374f, 7.8232f, 11.5303f, 7.5303f)
                d(11.8232f, 7.2374f, 11.8232f, 6.7626f, 11.5303f, 6.4697f)
                i(7.5303f, 2.4697f)
                d(7.2374f, 2.1768f, 6.7626f, 2.1768f, 6.4697f, 2.4697f)
                i(2.4697f, 6.4697f)
                c()
                f()
            }
            addPath(pathData, pathFillType, "", fill, 1f, null, 1f, 0f, strokeLineCap, strokeLineJoin, 4f)
            // Kept as a separate path with its own paint values; both arrows use the same q2_2
            // value.
            val secondFill = SolidColor(Color(0xFFCA3CEE))
            val secondStrokeLineCap = StrokeCap.Butt
            val secondStrokeLineJoin = StrokeJoin.Miter
            val secondPathFillType = PathFillType.NonZero
            val secondPathData = with(f_2()) {
                // The down arrow spans the same y range reversed: its shaft starts round at y 2.25
                // and its tip reaches about 21.75.
                k(13.5303f, 16.4697f)
                d(13.2374f, 16.1768f, 12.7626f, 16.1768f, 12.4697f, 16.4697f)
                d(12.1768f, 16.7626f, 12.1768f, 17.2374f, 12.4697f, 17.5303f)
                i(16.4697f, 21.5303f)
                d(16.751f, 21.8116f, 17.249f, 21.8116f, 17.5303f, 21.5303f)
                i(21.5303f, 17.5303f)
                d(21.8232f, 17.2374f, 21.8232f, 16.7626f, 21.5303f, 16.4697f)
                d(21.2374f, 16.1768f, 20.7626f, 16.1768f, 20.4697f, 16.4697f)
                i(17.75f, 19.1893f)
                o(3f)
                d(17.75f, 2.5858f, 17.4142f, 2.25f, 17f, 2.25f)
                d(16.5858f, 2.25f, 16.25f, 2.5858f, 16.25f, 3f)
                o(19.1893f)
                i(13.5303f, 16.4697f)
                c()
                f()
            }
            addPath(
                secondPathData, secondPathFillType, "", secondFill, 1f, null, 1f, 0f,
                secondStrokeLineCap, secondStrokeLineJoin, 4f
            )
        }.build().also { icon = it }
    }
