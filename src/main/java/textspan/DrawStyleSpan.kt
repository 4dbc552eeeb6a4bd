package textspan

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * A class that matches [Paint] attributes to [TextPaint]
 */
class DrawStyleSpan(private val drawStyle: DrawStyle) : CharacterStyle(), UpdateAppearance {

    /**
     * A null paint is ignored. Any drawStyle other than Fill or Stroke leaves the paint untouched.
     */
    override fun updateDrawState(paint: TextPaint?) {
        paint?.apply {
            when (val style = drawStyle) {
                // Only the style is switched here; the stroke width, miter, join, cap and path
                // effect keep whatever the paint already had.
                is Fill -> {
                    this.style = Paint.Style.FILL
                }
                is Stroke -> {
                    this.style = Paint.Style.STROKE
                    strokeWidth = style.width
                    strokeMiter = style.miter
                    strokeJoin = style.join.toStrokeJoin()
                    strokeCap = style.cap.toStrokeCap()
                    // A null pathEffect clears any path effect already on the paint instead of keeping
                    // it.
                    pathEffect = style.pathEffect?.run { asAndroidPathEffect() }
                }
            }
        }
    }

    /**
     * Any cap value not listed falls back to BUTT.
     */
    private fun StrokeCap.toStrokeCap(): Paint.Cap {
        return when (this) {
            StrokeCap.Butt -> Paint.Cap.BUTT
            StrokeCap.Round -> Paint.Cap.ROUND
            StrokeCap.Square -> Paint.Cap.SQUARE
            else -> Paint.Cap.BUTT
        }
    }

    /**
     * Any join value not listed falls back to MITER.
     */
    private fun StrokeJoin.toStrokeJoin(): Paint.Join {
        return when (this) {
            StrokeJoin.Bevel -> Paint.Join.BEVEL
            StrokeJoin.Miter -> Paint.Join.MITER
            StrokeJoin.Round -> Paint.Join.ROUND
            else -> Paint.Join.MITER
        }
    }
}
