/*
 * An EditText that shows a clear icon in its right compound slot only while it is focused and
 * holds text, and empties the field when that icon is tapped. The focus listener and the text
 * watcher both call setClearIconVisible, which adds or removes the drawable loaded once in setup.
 * The touch listener hit-tests the right edge only while the icon is actually in the slot.
 */
package ru.zenvinex.core.android.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.res.use
import drawables.DrawableResources
import app.ext2.tintDrawableRes
import ru.zenvinex.core.android.R

class ClearableEditText(
    context: Context,
    attrs: AttributeSet,
) : AppCompatEditText(context, attrs) {
    /**
     * Kept even while hidden, so that it can be put back into the right slot without being loaded
     * again.
     */
    private var clearIcon: Drawable? = null
    var onCleared: (() -> Unit)?
        get() = null
        set(value) {}

    init {
        setup(attrs)
    }

    private fun setup(attributes: AttributeSet?) {
        super.setOnTouchListener { view, motionEvent -> onClearTouch(view, motionEvent) }
        setOnFocusChangeListener { _, _ -> setClearIconVisible(!text.isNullOrEmpty()) }

        addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    setClearIconVisible(!text.isNullOrEmpty())
                }
                override fun afterTextChanged(s: Editable?) = Unit
            }
        )

        val defaultIcon = R.drawable.ic_clear
        // Uses the clearIcon attribute when present and falls back to ic_clear otherwise; use
        // recycles the TypedArray.
        val clearIconRes =
            attributes
                ?.let { context.obtainStyledAttributes(attributes, R.styleable.ClearableEditText, 0, 0) }
                ?.use { styled -> styled.getResourceId(R.styleable.ClearableEditText_clearIcon, defaultIcon) }
                ?: defaultIcon

        setClearIconDrawable(clearIconRes)
        // setClearIconVisible also requires focus, so at construction the icon stays hidden until
        // the field gains focus.
        setClearIconVisible(isInEditMode)
    }

    /**
     * Returns true to consume touches that land on the icon area, so they do not reach the normal
     * EditText handling.
     */
    private fun onClearTouch(
        view: View,
        motionEvent: MotionEvent,
    ): Boolean {
        return clearIcon?.takeIf { compoundDrawables[2] != null }?.let { clearIcon ->
            val clearIconStart = width - paddingRight - clearIcon.intrinsicWidth
            val clearIconEnd = width
            val x = motionEvent.x.toInt()

            if (clearIconStart <= x && x <= clearIconEnd) {
                // Down and move events in the area are consumed too, but only the up event clears
                // the text.
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    // The text watcher then sees empty text and removes the icon.
                    setText("")
                }
                true
            } else {
                false
            }
        } ?: false
    }

    private fun setClearIconDrawable(@DrawableRes resId: Int) {
        clearIcon = DrawableResources.getDrawable(context, resId)?.apply {
            tintDrawableRes(context, R.color.clear_icon_tint, true)
        }
    }

    private fun setClearIconVisible(visible: Boolean) {
        // Keeps the icon hidden while the field is unfocused; the focus listener calls this again on every
        // focus change.
        val show = visible && isFocused

        // Only changes the drawables when visibility flips, so typing does not reset them on every
        // keystroke; the other three slots are set to null.
        val clearIconVisible = compoundDrawables[2] != null
        if (show != clearIconVisible) {
            setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                if (show) { clearIcon } else { null },
                null,
            )
        }
    }
}
