package textspan

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import k1.l_2
import app.graphics.x2_2
import ui.text.h_2
import kotlin.support.e3_2

class ShaderBrushSpan(val shaderBrush: x2_2, private val alpha: Float) : CharacterStyle(), UpdateAppearance {
    private val colorState = e3_2.j(l_2.Unspecified)

    /**
     * The shader is null while color equals l_2.Unspecified or color.m() is true, so no shader is built
     * from such a color.
     */
    private val shaderState = e3_2.d {
        when {
            color == l_2.Unspecified -> null
            color.isEmpty() -> null
            else -> shaderBrush.b(color)
        }
    }

    val color: l_2
        get() = colorState.value

    fun setColor(color: l_2) {
        colorState.value = color
    }

    override fun updateDrawState(paint: TextPaint) {
        // Alpha is applied before the shader is assigned.
        h_2.a(paint, alpha)
        paint.shader = shaderState.value
    }
}
