/*
 * Turns the clearable text input into a multi-line, top-aligned text area with a configurable line
 * count. Init forces the multi-line input flag when it is missing and reads the default line count
 * from attributes. Touches on the clear control ask a cached ancestor to stop intercepting until
 * the finger lifts.
 */
package ru.zenvinex.core.android.views

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import android.widget.ScrollView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import text.ResourceIds
import views.ClearableTextInput

@SuppressLint("ClickableViewAccessibility")
class TextInputAreaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ClearableTextInput(context, attrs, defStyleAttr) {

    /**
     * Resolved once, on first use, and cached, so it reflects the view hierarchy at the first
     * clear touch.
     */
    private val parentScrollView by lazy { findScrollParent() }

    init {
        // Example: TYPE_CLASS_TEXT alone masks to TYPE_CLASS_TEXT, which differs from
        // TYPE_CLASS_TEXT or the multi-line flag, so the flag is added; infix or binds tighter
        // than ==.
        if (!inputType.isMultiLineInputType()) inputType = inputType or InputType.TYPE_TEXT_FLAG_MULTI_LINE

        editText.isSingleLine = false
        editText.gravity = (Gravity.TOP)
        editText.isVerticalScrollBarEnabled = true

        getContext().obtainStyledAttributes(
            attrs,
            ResourceIds.q3,
            0,
            0
        ).apply {
            // Four lines apply when the attribute is absent.
            setDefaultLines(getInt(ResourceIds.r3, DEFAULT_LINES))
        }.recycle()
    }

    private fun Int.isMultiLineInputType() =
        (this and (InputType.TYPE_MASK_CLASS or InputType.TYPE_TEXT_FLAG_MULTI_LINE)) == InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE

    private fun ViewParent.isScrollContainer(): Boolean {
        return this is NestedScrollView || this is ScrollView || (this is CoordinatorLayout)
    }

    // Skips scroll containers and returns the first ancestor that is not one
    private fun View.findScrollParent(): ViewParent? {
        var parent: ViewParent? = this.parent
        while (parent?.isScrollContainer() == true) {
            parent = parent.parent
        }
        return parent
    }

    fun setDefaultLines(lines: Int) {
        editText.setLines(lines)
        maxLines = lines
    }

    override fun onClearTouch(view: View, event: MotionEvent): Boolean {
        // Disallows interception on every event of the gesture and allows it again on ACTION_UP,
        // so a scrolling ancestor cannot take over the touch mid-press.
        parentScrollView?.requestDisallowInterceptTouchEvent(true)
        if (event.action == MotionEvent.ACTION_UP) parentScrollView?.requestDisallowInterceptTouchEvent(false)
        return super.onClearTouch(view, event)
    }

    companion object {
        private const val DEFAULT_LINES = 4
    }
}
