/*
 * Base for Glide circle-border transformations: it holds a white fill paint and an anti-aliased
 * stroke paint whose width comes from a dimension resource, and subclasses read both through
 * protected getters.
 */
package app.cache.transform

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import text.DimenRes

abstract class BaseCircleTransformation(context: Context) : BitmapTransformation() {

    /**
     * Declared before the paints because their apply blocks read it; Kotlin initializes properties
     * in order, so moving it below would give them zero.
     */
    private val strokeWidth: Float = context.resources.getDimensionPixelSize(DimenRes.borderWidth).toFloat()
    private val strokePaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = this@BaseCircleTransformation.strokeWidth
        isAntiAlias = true
    }

    private val fillPaint: Paint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.FILL
        strokeWidth = this@BaseCircleTransformation.strokeWidth
        isAntiAlias = true
    }

    protected fun getStrokePaint(): Paint {
        return strokePaint
    }

    protected fun getFillPaint(): Paint {
        return fillPaint
    }

    protected fun getStrokeWidth(): Float {
        return strokeWidth
    }

    fun setStrokeColor(color: Int) {
        strokePaint.color = color
    }
}
