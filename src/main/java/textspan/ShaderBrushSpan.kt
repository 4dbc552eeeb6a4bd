package textspan

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.geometry.Size
import app.graphics.x2_2
import ui.text.h_2
import kotlin.support.e3_2

class ShaderBrushSpan(val shaderBrush: x2_2, private val alpha: Float) : CharacterStyle(), UpdateAppearance {
    private val colorState = e3_2.j(Size.Unspecified)

    /**
     * The shader is null while color equals Size.Unspecified or color.m() is true, so no shader is built
     * from such a color.
     */
    private val shaderState = e3_2.d {
        when {
            color == Size.Unspecified -> null
            color.isEmpty() -> null
            else -> shaderBrush.b(color)
        }
    }

    val color: Size
        get() = colorState.value

    fun setColor(color: Size) {
        colorState.value = color
    }

    override fun updateDrawState(paint: TextPaint) {
        // Alpha is applied before the shader is assigned.
        h_2.a(paint, alpha)
        paint.shader = shaderState.value
    }
}
