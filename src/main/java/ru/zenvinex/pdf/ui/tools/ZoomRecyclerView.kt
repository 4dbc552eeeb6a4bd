/*
 * Draws RecyclerView children through one canvas translation and scale, and adds pinch zoom,
 * double-tap zoom and one-finger panning while zoom is enabled. Touches feed a GestureDetector and
 * a ScaleGestureDetector, whose inner listeners reach private state through companion accessors,
 * while drags are handled in onTouchEvent. Every scale change, from a pinch or from the lazily
 * built animator, goes through setZoomScale, which clamps the scale, shifts the translation to
 * hold the pivot still and then clamps the translation. The shared scaling flag stops panning and
 * makes the view consume touches.
 */
package ru.zenvinex.pdf.ui.tools

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min
import pdf.R

/**
 * Implements custom zoom handler
 */
@SuppressLint("ClickableViewAccessibility")
class ZoomRecyclerView(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs) {

    // region Fields
    private val scaleAnimator: Lazy<ValueAnimator> = lazy(ScaleAnimatorFactory(this))
    private val scaleDetector: ScaleGestureDetector = ScaleGestureDetector(context, ScaleListener())
    private val gestureDetector: GestureDetectorCompat = GestureDetectorCompat(context, GestureListener())

    /**
     * Width of RecyclerView
     */
    private var viewWidth: Float = 0f

    /**
     * Height of RecyclerView
     */
    private var viewHeight: Float = 0f

    /**
     * Current x translation
     */
    private var translateX: Float = 0f

    /**
     * Current y translation
     */
    private var translateY: Float = 0f

    /**
     * Zoom scale
     */
    private var scale: Float = 0f

    /**
     * Last x touch position
     */
    private var lastTouchX: Float = 0f

    /**
     * Last y touch position
     */
    private var lastTouchY: Float = 0f

    /**
     * Flag if scaling
     */
    private var scaling: Boolean = false

    /**
     * Flag if scaling enabled
     */
    private var scaleEnabled: Boolean = false

    /**
     * x scale pivot
     */
    private var pivotX: Float = 0f

    /**
     * y scale pivot
     */
    private var pivotY: Float = 0f

    /**
     * Minimum x translation after scaling
     */
    private var minTranslateX: Float = 0f

    /**
     * Minimum y translation after scaling
     */
    private var minTranslateY: Float = 0f

    /**
     * Max scale
     */
    private var maxScale: Float = 0f

    /**
     * Min scale
     */
    private var minScale: Float = 0f

    /**
     * Default scale
     */
    private var defaultScale: Float = 0f

    /**
     * Animation duration
     */
    private var animationDuration: Long = 0L

    /**
     * Active pointer id
     */
    private var activePointerId: Int = -1

    // endregion

    // region Init
    init {
        // Runs during construction, so the limits, duration and starting scale are set before any
        // measure or touch.
        readAttributes(attrs)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        // Both branches use the same defaults: scale 0.5 to 2.0, default 1.0 and 300 ms.
        if (attrs != null) {
            val typedArray: TypedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.ZoomRecyclerView,
                0,
                0
            )

            minScale = typedArray.getFloat(R.styleable.ZoomRecyclerView_minScale, 0.5f)
            maxScale = typedArray.getFloat(R.styleable.ZoomRecyclerView_maxScale, 2.0f)
            defaultScale = typedArray.getFloat(R.styleable.ZoomRecyclerView_defaultScale, 1.0f)
            animationDuration = typedArray.getInteger(R.styleable.ZoomRecyclerView_animationDuration, 300).toLong()

            typedArray.recycle()
        } else {
            minScale = 0.5f
            maxScale = 2.0f
            defaultScale = 1.0f
            animationDuration = 300
        }

        scale = defaultScale
    }
    // endregion

    // region Animation
    private fun getScaleAnimator(): ValueAnimator = scaleAnimator.value

    private fun animateScale(scaleFrom: Float, scaleTo: Float) {
        // A request made while an animation runs is dropped, not queued.
        if (getScaleAnimator().isRunning) return

        // The holder's name must match the one the factory's update listener reads each frame.
        val pvhScale: PropertyValuesHolder = PropertyValuesHolder.ofFloat(
            ScaleAnimatorFactory.ScaleAnimatorListener.SCALE_PROPERTY,
            scaleFrom,
            scaleTo
        )
        getScaleAnimator().setValues(pvhScale)
        getScaleAnimator().duration = animationDuration
        getScaleAnimator().start()
    }
    // endregion

    // region Overrides
    /**
     * Translate before draw children
     */
    @SuppressLint("WrongConstant")
    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        // Translation comes before scale, so child point x is drawn at translateX + x * scale:
        // with translateX -100 and scale 2, x 100 lands at 100.
        canvas.translate(translateX, translateY)
        canvas.scale(scale, scale)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    /**
     * Store size of view
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        viewWidth = MeasureSpec.getSize(widthSpec).toFloat()
        viewHeight = MeasureSpec.getSize(heightSpec).toFloat()
        super.onMeasure(widthSpec, heightSpec)
    }

    /**
     * Dispatch touch event
     */
    override fun onTouchEvent(touchEvent: MotionEvent): Boolean {
        // With zoom disabled, none of the state below changes.
        if (!scaleEnabled) return super.onTouchEvent(touchEvent)

        var scaleDetectorProcessing: Boolean = gestureDetector.onTouchEvent(touchEvent)
        // Because of the short-circuit, the scale detector sees an event only when the gesture
        // detector did not consume it.
        scaleDetectorProcessing = scaleDetectorProcessing || scaleDetector.onTouchEvent(touchEvent)

        when (touchEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val pointerIndex = touchEvent.actionIndex
                lastTouchX = touchEvent.getX(pointerIndex)
                lastTouchY = touchEvent.getY(pointerIndex)
                activePointerId = touchEvent.getPointerId(0)
            }
            MotionEvent.ACTION_MOVE -> {
                handleDrag(touchEvent)
            }
            MotionEvent.ACTION_UP -> {
                // A value of -1 means no touch point is known, and handleDrag does not pan while
                // lastTouchX holds it.
                activePointerId = -1
                lastTouchX = -1f
                lastTouchY = -1f
            }
            MotionEvent.ACTION_CANCEL -> {
                activePointerId = -1
                lastTouchX = -1f
                lastTouchY = -1f
            }
            MotionEvent.ACTION_POINTER_UP -> {
                handlePointerUp(touchEvent)
            }
        }

        // While scaling, events are consumed without reaching RecyclerView's own handling.
        return when {
            scaling -> true
            super.onTouchEvent(touchEvent) -> true
            scaleDetectorProcessing -> true
            else -> false
        }
    }

    // endregion

    fun setEnableScale(value: Boolean) {
        if (scaleEnabled == value) return

        scaleEnabled = value

        // Disabling animates to scale 1, not to the default scale, around a pivot taken from the
        // current translation, so it ends at translation 0 unless clamping interfered.
        if (!value && scale != 1f) {
            computePivot(scale)
            animateScale(scale, 1f)
        }
    }

    private fun handlePointerUp(touchEvent: MotionEvent) {
        val pointerIndex = touchEvent.actionIndex
        val pointerId = touchEvent.getPointerId(pointerIndex)
        // When the panning finger lifts, another finger takes over and its position becomes the
        // reference, so the next move does not jump.
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            val newPointerIndex = if (pointerIndex == 0) 1 else 0
            lastTouchX = touchEvent.getX(newPointerIndex)
            lastTouchY = touchEvent.getY(newPointerIndex)
            activePointerId = touchEvent.getPointerId(newPointerIndex)
        }
    }

    private fun handleDrag(touchEvent: MotionEvent) {
        var x: Float
        var y: Float

        try {
            // findPointerIndex gives -1 for an unknown id and getX then throws, so the catch uses
            // the first pointer's position instead.
            val pointerIndex = touchEvent.findPointerIndex(activePointerId)
            x = touchEvent.getX(pointerIndex)
            y = touchEvent.getY(pointerIndex)
        } catch (e: Exception) {
            x = touchEvent.x
            y = touchEvent.y
        }

        // Only move if the ScaleGestureDetector isn't processing a gesture.
        if (!scaling && scale > 1f && lastTouchX != -1.0f) {
            // For example, translateX -200 with previous x 500 and new x 450 gives -250 before
            // clamping.
            val translateX = translateX + (x - lastTouchX)
            val translateY = translateY + (y - lastTouchY)

            setTranslation(translateX, translateY)
            clampTranslation()
            invalidate()
        }
        // The reference is updated even without panning, so panning starts from the current finger
        // position once it is allowed.
        lastTouchX = x
        lastTouchY = y
    }

    private fun setTranslation(x: Float, y: Float) {
        translateX = x
        translateY = y
    }

    private fun computePivot(nextScale: Float) {
        // Scale 1 sets the pivot to 0 directly rather than dividing by zero.
        if (nextScale == 1f) {
            pivotX = 0f
            pivotY = 0f
        } else {
            // Callers pass the current scale. Solving translate = pivot * (1 - scale) means a
            // later zoom to 1 brings the translation to 0: scale 2 with translateX -300 gives
            // pivotX 300, and returning to 1 adds 300 * (2 - 1).
            pivotX = -translateX / (nextScale - 1f)
            pivotY = -translateY / (nextScale - 1f)
        }
    }

    private fun setZoomScale(pendingScale: Float) {
        val prevScale = scale
        // With the defaults, a pinch asking for 3.0 gives 2.0 and one asking for 0.3 gives 0.5.
        scale = max(minScale, min(pendingScale, maxScale))

        // This is negative when zoomed in (width 1080 at scale 2 gives -1080, which shows the
        // right edge) and positive when zoomed out (540 at scale 0.5).
        minTranslateX = viewWidth - viewWidth * scale
        minTranslateY = viewHeight - viewHeight * scale

        var translateX = translateX
        var translateY = translateY

        // Adding pivot * (prevScale - scale) keeps the content point at the pivot on the same
        // screen spot: pivot 100, scale 1 to 2 and translate 0 give -100, and -100 + 100 * 2 =
        // 100.
        translateX += pivotX * (prevScale - scale)
        translateY += pivotY * (prevScale - scale)
        setTranslation(translateX, translateY)
        // Clamping after the shift can move the pivot point on screen near an edge.
        clampTranslation()
    }

    private fun clampTranslation() {
        val points: FloatArray = clampOffset(translateX, translateY)
        translateX = points[0]
        translateY = points[1]
    }

    private fun clampOffset(offsetX: Float, offsetY: Float): FloatArray {
        val clampedOffsetX: Float
        val clampedOffsetY: Float

        // Zoomed in, the offset stays in [minTranslateX, 0] so no gap shows beside the content.
        // Zoomed out, it stays in [0, minTranslateX], which keeps the shrunken content inside the
        // width.
        if (1f < scale) {
            clampedOffsetX = when {
                0 < offsetX -> 0f
                offsetX < minTranslateX -> minTranslateX
                else -> offsetX
            }
        } else {
            clampedOffsetX = when {
                minTranslateX < offsetX -> minTranslateX
                offsetX < 0 -> 0f
                else -> offsetX
            }
        }


        // At scale 1 or below, the vertical offset is left as it is.
        if (scale <= 1f) {
            return floatArrayOf(clampedOffsetX, offsetY)
        }

        clampedOffsetY = when {
            0 < offsetY -> 0f
            offsetY < minTranslateY -> minTranslateY
            else -> offsetY
        }

        return floatArrayOf(clampedOffsetX, clampedOffsetY)
    }

    /**
     * Scale listener
     */
    private inner class ScaleListener : ScaleGestureDetector.OnScaleGestureListener {


        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Factors compound: 1.1 twice from scale 1 gives 1.21, subject to the clamp.
            applyZoomScale(this@ZoomRecyclerView, getScale(this@ZoomRecyclerView) * detector.scaleFactor)
            setScaling(this@ZoomRecyclerView, true)
            this@ZoomRecyclerView.invalidate()
            return true
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // Converts the focus to content coordinates, the pivot form setZoomScale uses: focus
            // 400, translateX -200 and scale 2 give 300.
            setFocusX(this@ZoomRecyclerView, (detector.focusX - this@ZoomRecyclerView.translateX) / getScale(this@ZoomRecyclerView))
            setFocusY(this@ZoomRecyclerView, (detector.focusY - this@ZoomRecyclerView.translateY) / getScale(this@ZoomRecyclerView))
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            val scale: Float = getScale(this@ZoomRecyclerView)
            // A pinch ending at or below the default scale animates back to it; one ending above
            // keeps its scale.
            if (scale <= getDefaultScale(this@ZoomRecyclerView)) {
                computePivotFor(this@ZoomRecyclerView, scale)
                animateZoomFor(this@ZoomRecyclerView, scale, getDefaultScale(this@ZoomRecyclerView))
            }
            // The 100 ms delay keeps fingers that are still down from panning right after the
            // pinch.
            this@ZoomRecyclerView.postDelayed(this::clearScaling, 100L)
        }

        private fun clearScaling(){
            setScaling(this@ZoomRecyclerView, false)
        }
    }

    /**
     * Gesture listener
     */
    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onDoubleTap(e: MotionEvent): Boolean {
            val scale: Float = getScale(this@ZoomRecyclerView)

            val nextScale: Float
            // This uses exact float equality: only a scale precisely at the default zooms in, and
            // any other scale returns to the default.
            if (scale == getDefaultScale(this@ZoomRecyclerView)) {
                // The tap's screen position is used directly as the pivot, which equals content
                // coordinates only at translation 0 and scale 1.
                setFocusX(this@ZoomRecyclerView, e.x)
                setFocusY(this@ZoomRecyclerView, e.y)

                nextScale = getMaxScale(this@ZoomRecyclerView)
            } else {
                computePivotFor(this@ZoomRecyclerView, scale)
                nextScale = getDefaultScale(this@ZoomRecyclerView)
            }

            animateZoomFor(this@ZoomRecyclerView, scale, nextScale)
            return super.onDoubleTap(e)
        }
    }

    /**
     * These helpers take the view explicitly so the inner listeners and ScaleAnimatorFactory can
     * reach private state; only applyZoomScale and setScaling are internal.
     */
    @Suppress("RemoveExplicitTypeArguments")
    companion object {

        private fun computePivotFor(
            instance: ZoomRecyclerView,
            nextScale: Float
        ) = instance.computePivot(nextScale)

        internal fun applyZoomScale(
            instance: ZoomRecyclerView,
            pendingScale: Float
        ) = instance.setZoomScale(pendingScale)

        private fun getDefaultScale(
            instance: ZoomRecyclerView
        ): Float = instance.defaultScale

        private fun getMaxScale(
            instance: ZoomRecyclerView
        ): Float = instance.maxScale

        private fun getScale(
            instance: ZoomRecyclerView
        ): Float = instance.scale

        private fun setFocusX(
            instance: ZoomRecyclerView,
            focusX: Float
        ) = run { instance.pivotX = focusX }

        private fun setFocusY(
            instance: ZoomRecyclerView,
            focusY: Float
        ) = run { instance.pivotY = focusY }

        internal fun setScaling(
            instance: ZoomRecyclerView,
            value: Boolean
        ) = run { instance.scaling = value }

        /**
         * The third argument is the target scale; a double tap passes the maximum scale here.
         */
        private fun animateZoomFor(
            instance: ZoomRecyclerView,
            scale: Float,
            defaultScale: Float
        ) = instance.animateScale(scale, defaultScale)

    }
}
