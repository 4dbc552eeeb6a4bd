package textspan

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import app.graphics.d3_2
import app.graphics.e3_2
import app.graphics.r0_2
import n1.g_2
import n1.j_2
import n1.k_2

/**
 * A class that matches [Paint] attributes to [TextPaint]
 */
class DrawStyleSpan(private val drawStyle: g_2) : CharacterStyle(), UpdateAppearance {

    /**
     * A null paint is ignored. Any drawStyle other than j_2 or k_2 leaves the paint untouched.
     */
    override fun updateDrawState(paint: TextPaint?) {
        paint?.apply {
            when (val style = drawStyle) {
                // Only the style is switched here; the stroke width, miter, join, cap and path
                // effect keep whatever the paint already had.
                j_2 -> {
                    this.style = Paint.Style.FILL
                }
                is k_2 -> {
                    this.style = Paint.Style.STROKE
                    strokeWidth = style.f()
                    strokeMiter = style.d()
                    strokeJoin = style.c().toStrokeJoin()
                    strokeCap = style.b().toStrokeCap()
                    // A null e() clears any path effect already on the paint instead of keeping
                    // it.
                    pathEffect = style.e()?.run { r0_2.a(this) }
                }
            }
        }
    }

    /**
     * Any cap value not listed falls back to BUTT.
     */
    private fun d3_2.toStrokeCap(): Paint.Cap {
        return when (this) {
            d3_2.a.a() -> Paint.Cap.BUTT
            d3_2.a.b() -> Paint.Cap.ROUND
            d3_2.a.c() -> Paint.Cap.SQUARE
            else -> Paint.Cap.BUTT
        }
    }

    /**
     * Any join value not listed falls back to MITER.
     */
    private fun e3_2.toStrokeJoin(): Paint.Join {
        return when (this) {
            e3_2.a.a() -> Paint.Join.BEVEL
            e3_2.a.b() -> Paint.Join.MITER
            e3_2.a.c() -> Paint.Join.ROUND
            else -> Paint.Join.MITER
        }
    }
}
