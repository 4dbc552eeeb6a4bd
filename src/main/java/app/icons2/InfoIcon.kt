package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material.icons.Icons
import o1.d_2
import o1.f_2
import r2.h_2

val Icons.Outlined.Info: d_2
    get() {
        // Every later read returns this same object, so all callers share one instance.
        if (_info != null) {
            return _info!!
        }
        // Viewport is 24 by 24 units, the space the path coordinates below are written in.
        val builder = ImageVector.Builder("Outlined.Info", h_2(24.0f), h_2(24.0f), 24.0f, 24.0f)
        val pathFillType = PathFillType.NonZero
        val fill = SolidColor(Color.Black)
        val strokeLineCap = StrokeCap.Butt
        val strokeLineJoin = StrokeJoin.Bevel
        val pathBuilder = f_2()
        pathBuilder.k(11.0f, 7.0f)
        pathBuilder.h(2.0f)
        pathBuilder.p(2.0f)
        pathBuilder.h(-2.0f)
        pathBuilder.c()
        pathBuilder.k(11.0f, 11.0f)
        pathBuilder.h(2.0f)
        pathBuilder.p(6.0f)
        pathBuilder.h(-2.0f)
        pathBuilder.c()
        pathBuilder.k(12.0f, 2.0f)
        pathBuilder.d(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
        pathBuilder.n(4.48f, 10.0f, 10.0f, 10.0f)
        pathBuilder.n(10.0f, -4.48f, 10.0f, -10.0f)
        pathBuilder.m(17.52f, 2.0f, 12.0f, 2.0f)
        pathBuilder.c()
        pathBuilder.k(12.0f, 20.0f)
        pathBuilder.e(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
        pathBuilder.n(3.59f, -8.0f, 8.0f, -8.0f)
        pathBuilder.n(8.0f, 3.59f, 8.0f, 8.0f)
        pathBuilder.n(-3.59f, 8.0f, -8.0f, 8.0f)
        pathBuilder.c()
        // Assigned before returning so the next access takes the early return above.
        _info = builder.addPath(
            pathBuilder.f(), pathFillType, "", fill, 1.0f, null, 1.0f, 1.0f,
            strokeLineCap, strokeLineJoin, 1.0f
        ).build()
        return _info!!
    }

// Built on first access and reused afterwards.
private var _info: d_2? = null
