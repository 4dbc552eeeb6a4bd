/*
 * Draws an image span tinted with a color resource and centered on the text line. getSize copies
 * the paint's font metrics into the line metrics, so the icon leaves the text's line height
 * unchanged. The span's width is the drawable's right bound.
 */
package ui.spans

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat

/**
 * Span for icons in TextView
 *
 * @param drawableRes ID of the resource
 * @param context are need for colorize icon in color
 * @param colorRes ID of the color
 */
class IconSpan(
    drawableRes: Int,
    private val context: Context,
    private val colorRes: Int,
) :
    ImageSpan(context, drawableRes) {

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        // Saving and restoring the canvas keeps the translation from affecting later drawing on
        // the same canvas.
        canvas.save()
        drawable?.let { drawable ->
            val fontMetricsInt = paint.fontMetricsInt
            val drawableHeight = drawable.intrinsicHeight
            val lineHeight = fontMetricsInt.descent - fontMetricsInt.ascent
            // Centers the icon between ascent and descent. With ascent -20, descent 5 and an icon
            // 30 tall, the offset is (30-25)/2+5 = 7. With a bounds bottom of 30, the icon's top
            // lands at y+7-30 = y-23.
            val offsetY = (drawableHeight - lineHeight) / 2 + fontMetricsInt.descent
            val transY: Int = y + offsetY - drawable.bounds.bottom
            canvas.translate(x, transY.toFloat())
            val color = ContextCompat.getColor(context, colorRes)
            drawable.setTint(color)
            drawable.draw(canvas)
        }
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        fm?.let {
            val fontMetricsInt = paint.fontMetricsInt
            it.ascent = fontMetricsInt.ascent
            it.descent = fontMetricsInt.descent
            it.top = fontMetricsInt.top
            it.bottom = fontMetricsInt.bottom
        }
        // The width is 0 when there is no drawable.
        return drawable?.bounds?.right ?: 0
    }
}
