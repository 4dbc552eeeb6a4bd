/*
 * A two-thumb selector over doubles between min and max, snapped to step and exposed in the
 * caller's number type T. All state is kept as Double, and typed converts it back using the
 * runtime class of the min last given to setRangeValues. Touch handling follows RangeBar's, but
 * coinciding thumbs can be pulled apart in either direction. The listener hears the values on
 * release, and on every move as well when notifyWhileDragging is set.
 */
package ru.zenvinex.views.rangeseekbar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToLong
import ru.zenvinex.views.rangebar.drawRangeTrack

/**
 * A bar of numeric values from a minimum to a maximum in steps, with two thumbs choosing the
 * selected minimum and maximum; the listener hears them when a drag ends, or while dragging when
 * asked to.
 */
class RangeSeekBar<T : Number> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun interface OnRangeSeekBarChangeListener<T : Number> {
        fun onRangeSeekBarValuesChanged(bar: RangeSeekBar<T>, minValue: T, maxValue: T)
    }

    /**
     * The min last given to setRangeValues, kept only for its runtime type. Until that call it is
     * null, which makes typed produce Int.
     */
    private var rangeMin: T? = null
    private var min = 0.0
    private var max = 100.0
    private var step = 1.0
    private var low = 0.0
    private var high = 100.0
    private var notifyWhileDragging = false
    private var listener: OnRangeSeekBarChangeListener<T>? = null
    private var draggingLow: Boolean? = null
    private val radius = 10 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = radius / 3 }

    var selectedMinValue: T
        get() = typed(low)
        set(value) {
            // Clamped to [min, high], so the selected minimum never passes the maximum. The step
            // is not applied here.
            low = value.toDouble().coerceIn(min, high)
            invalidate()
        }

    var selectedMaxValue: T
        get() = typed(high)
        set(value) {
            // Clamped to [low, max], so the order of the two setters matters. With low 20 and high
            // 30, setting the minimum to 50 first gives 30. Setting the maximum to 60 first and
            // then the minimum to 50 gives 50 and 60.
            high = value.toDouble().coerceIn(low, max)
            invalidate()
        }

    /** Sets the bounds and the step; the selection becomes the whole range. */
    fun setRangeValues(min: T, max: T, step: T) {
        rangeMin = min
        this.min = min.toDouble()
        // A max below min is raised to min, which gives an empty range that xOf places at the
        // start of the track.
        this.max = maxOf(max.toDouble(), this.min)
        // A zero or negative step falls back to 1, because valueAt divides by the step.
        this.step = step.toDouble().takeIf { it > 0 } ?: 1.0
        low = this.min
        high = this.max
        invalidate()
    }

    fun setNotifyWhileDragging(notify: Boolean) {
        notifyWhileDragging = notify
    }

    fun setOnRangeSeekBarChangeListener(listener: OnRangeSeekBarChangeListener<T>?) {
        this.listener = listener
    }

    @Suppress("UNCHECKED_CAST")
    private fun typed(value: Double): T = when (rangeMin) {
        is Long -> value.roundToLong()
        is Float -> value.toFloat()
        is Double -> value
        else -> value.roundToLong().toInt()
    } as T

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize((radius * 4).toInt(), heightMeasureSpec))
    }

    /**
     * Maps min to radius and max to width minus radius. When max equals min, every value sits at
     * the start.
     */
    private fun xOf(value: Double) = (radius + (width - 2 * radius) * if (max > min) (value - min) / (max - min) else 0.0).toFloat()

    private fun valueAt(x: Float): Double {
        // raw is the unsnapped value under x; it is then snapped to the nearest multiple of step
        // counted from min and clamped. With min 0, max 100 and step 5 on a 500 px bar with radius
        // 10, x = 127 gives raw = 117/480*100 ≈ 24.4, which snaps to 25.
        val raw = min + (x - radius) / (width - 2 * radius) * (max - min)
        return (min + ((raw - min) / step).roundToLong() * step).coerceIn(min, max)
    }

    override fun onDraw(canvas: Canvas) = drawRangeTrack(canvas, paint, radius, xOf(low), xOf(high))

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A tie, including coinciding thumbs, picks the low thumb here; the move branch
                // can still switch it.
                draggingLow = abs(event.x - xOf(low)) <= abs(event.x - xOf(high))
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val value = valueAt(event.x)
                // When the thumbs coincide, the drag direction decides which one moves: a value
                // below picks the low thumb and a value above picks the high one.
                if (draggingLow != null && low == high && value != low) draggingLow = value < low
                when (draggingLow) {
                    true -> low = value.coerceAtMost(high)
                    false -> high = value.coerceAtLeast(low)
                    null -> return true
                }
                invalidate()
                // The listener reads through the typed getters, so it receives T values after
                // rounding.
                if (notifyWhileDragging) listener?.onRangeSeekBarValuesChanged(this, selectedMinValue, selectedMaxValue)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Only a gesture that began with a down reports on release, even if nothing moved.
                if (draggingLow != null) listener?.onRangeSeekBarValuesChanged(this, selectedMinValue, selectedMaxValue)
                draggingLow = null
            }
        }
        return true
    }
}
