package app.icons2

import app.graphics.c3_2
import app.graphics.d3_2
import app.graphics.e3_2
import app.graphics.p1_2
import o1.d_2
import o1.f_2
import o1.o_2
import r2.h_2

val l0.a_2.b_2.Info: d_2
    get() {
        // Every later read returns this same object, so all callers share one instance.
        if (_info != null) {
            return _info!!
        }
        // Viewport is 24 by 24 units, the space the path coordinates below are written in.
        val builder = d_2.a_2("Outlined.Info", h_2.i(24.0f), h_2.i(24.0f), 24.0f, 24.0f, 0L, 0, false, 96, null)
        val pathFillType = o_2.b()
        val fill = c3_2(p1_2.b.a(), null)
        val strokeLineCap = d3_2.a.a()
        val strokeLineJoin = e3_2.a.a()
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
        _info = d_2.a_2.d(
            builder, pathBuilder.f(), pathFillType, "", fill, 1.0f, null, 1.0f, 1.0f,
            strokeLineCap, strokeLineJoin, 1.0f, 0.0f, 0.0f, 0.0f, 14336, null
        ).f()
        return _info!!
    }

// Built on first access and reused afterwards.
private var _info: d_2? = null
