/*
 * Draws a horizontal range selector over tick indices 0 to lastTick and lets a touch drag
 * whichever thumb is nearer. xOf and indexAt convert between index and pixel position, mapping the
 * two end ticks to radius and to width minus radius so the thumb circles stay inside the view.
 * setRange clamps and stores both indices, both for callers and for touch moves. The listener is
 * called only from a move that changes an index, never from setRange by itself.
 */
package ru.zenvinex.views.rangebar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import datetime.toStep
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A bar of ticks (the half-hour steps of a day) with two thumbs; the listener hears the thumbs'
 * indices while one is dragged.
 */
class RangeBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun interface OnRangeBarChangeListener {
        fun onIndexChange(rangeBar: RangeBar, leftThumbIndex: Int, rightThumbIndex: Int)
    }

    /**
     * Highest tick index, got by applying toStep to the minutes of a day. xOf and indexAt divide
     * by it.
     */
    private val lastTick = (24 * 60).toStep()
    var leftIndex = 0
        private set
    var rightIndex = lastTick
        private set
    private var listener: OnRangeBarChangeListener? = null
    /**
     * Which thumb the current gesture moves: true for the left, false for the right, null when no
     * gesture is under way. While it is null, moves are ignored.
     */
    private var draggingLeft: Boolean? = null
    /**
     * Thumb radius in pixels, 10 dp. It is also the inset of each track end, and four of it make
     * the default height.
     */
    private val radius = 10 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = radius / 3 }

    fun setOnRangeBarChangeListener(listener: OnRangeBarChangeListener?) {
        this.listener = listener
    }

    /** Puts the thumbs on these tick indices (kept within the bar, left never past right). */
    fun setRange(leftIndex: Int, rightIndex: Int) {
        this.leftIndex = leftIndex.coerceIn(0, lastTick)
        // The right index is clamped against the already clamped left one, so left never exceeds
        // right; for example, setRange(30, 10) stores 30 and 30.
        this.rightIndex = rightIndex.coerceIn(this.leftIndex, lastTick)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width follows the parent's spec; height asks for four radii (40 dp), limited by the
        // spec.
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize((radius * 4).toInt(), heightMeasureSpec))
    }

    /**
     * Linear map from index to x. On a bar 500 px wide with radius 10, the middle index lastTick/2
     * lands at 10 + 480/2 = 250.
     */
    private fun xOf(index: Int) = radius + (width - 2 * radius) * index / lastTick

    /**
     * The inverse of xOf, rounded to the nearest tick and clamped, so a touch left of the track
     * gives 0 and one right of it gives lastTick.
     */
    private fun indexAt(x: Float) = ((x - radius) / (width - 2 * radius) * lastTick).roundToInt().coerceIn(0, lastTick)

    override fun onDraw(canvas: Canvas) = drawRangeTrack(canvas, paint, radius, xOf(leftIndex), xOf(rightIndex))

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A tie, including both thumbs on one tick, picks the left thumb.
                draggingLeft = abs(event.x - xOf(leftIndex)) <= abs(event.x - xOf(rightIndex))
                // Keeps a scrolling parent from taking over the gesture while a thumb is dragged.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val index = indexAt(event.x)
                when (draggingLeft) {
                    // The dragged thumb stops at the other one. An unchanged index returns early,
                    // so moves within one tick do not call the listener.
                    true -> if (index != leftIndex) setRange(index.coerceAtMost(rightIndex), rightIndex) else return true
                    false -> if (index != rightIndex) setRange(leftIndex, index.coerceAtLeast(leftIndex)) else return true
                    null -> return true
                }
                listener?.onIndexChange(this, leftIndex, rightIndex)
            }
            // Ends the gesture, so later moves are ignored until the next down.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> draggingLeft = null
        }
        // Consumes every event so the view keeps receiving the rest of the gesture.
        return true
    }
}

/** The track, the chosen part of it and the two thumbs of a range view, across its middle. */
fun View.drawRangeTrack(canvas: Canvas, paint: Paint, radius: Float, fromX: Float, toX: Float) {
    // Draws the full track in light grey from radius to width minus radius, then the selected part
    // and both thumbs in dark grey on top. The paint is left dark grey after the call.
    val y = height / 2f
    paint.color = Color.LTGRAY
    canvas.drawLine(radius, y, width - radius, y, paint)
    paint.color = Color.DKGRAY
    canvas.drawLine(fromX, y, toX, y, paint)
    canvas.drawCircle(fromX, y, radius, paint)
    canvas.drawCircle(toX, y, radius, paint)
}
