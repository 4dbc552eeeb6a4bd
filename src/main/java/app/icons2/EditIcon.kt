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

val Icons.Outlined.Edit: d_2
    get() {
        // Every later read returns this same object, so all callers share one instance.
        if (_edit != null) {
            return _edit!!
        }
        // Viewport is 24 by 24 units, the space the path coordinates below are written in.
        val builder = ImageVector.Builder("Outlined.Edit", h_2(24.0f), h_2(24.0f), 24.0f, 24.0f)
        val pathFillType = PathFillType.NonZero
        val fill = SolidColor(Color.Black)
        val strokeLineCap = StrokeCap.Butt
        val strokeLineJoin = StrokeJoin.Bevel
        val pathBuilder = f_2()
        pathBuilder.k(14.06f, 9.02f)
        pathBuilder.j(0.92f, 0.92f)
        pathBuilder.i(5.92f, 19.0f)
        pathBuilder.i(5.0f, 19.0f)
        pathBuilder.p(-0.92f)
        pathBuilder.j(9.06f, -9.06f)
        pathBuilder.k(17.66f, 3.0f)
        pathBuilder.e(-0.25f, 0.0f, -0.51f, 0.1f, -0.7f, 0.29f)
        pathBuilder.j(-1.83f, 1.83f)
        pathBuilder.j(3.75f, 3.75f)
        pathBuilder.j(1.83f, -1.83f)
        pathBuilder.e(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
        pathBuilder.j(-2.34f, -2.34f)
        pathBuilder.e(-0.2f, -0.2f, -0.45f, -0.29f, -0.71f, -0.29f)
        pathBuilder.c()
        pathBuilder.k(14.06f, 6.19f)
        pathBuilder.i(3.0f, 17.25f)
        pathBuilder.i(3.0f, 21.0f)
        pathBuilder.h(3.75f)
        pathBuilder.i(17.81f, 9.94f)
        pathBuilder.j(-3.75f, -3.75f)
        pathBuilder.c()
        // Assigned before returning so the next access takes the early return above.
        _edit = builder.addPath(
            pathBuilder.f(), pathFillType, "", fill, 1.0f, null, 1.0f, 1.0f,
            strokeLineCap, strokeLineJoin, 1.0f
        ).build()

        return _edit!!
    }

// Built on first access and reused afterwards.
private var _edit: d_2? = null
