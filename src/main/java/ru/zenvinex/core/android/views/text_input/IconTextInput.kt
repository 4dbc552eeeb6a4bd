/*
 * A text input that shows a tinted icon at the right of its edit field and turns touches on that
 * icon into an action. Subclasses supply the icon resource, the click action and the initial
 * state. Init sets up the touch listener, then the icon, then calls applyInitialState.
 */
package ru.zenvinex.core.android.views.text_input

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.DrawableRes
import app.ui.colors.getColor
import kotlin.properties.Delegates
import ru.zenvinex.core.android.R
import ru.zenvinex.core.android.views.TextInputView
import androidx.appcompat.content.res.AppCompatResources

abstract class IconTextInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TextInputView(context, attrs, defStyleAttr) {

    @DrawableRes
    abstract fun getIconResId(attrs: AttributeSet?): Int

    abstract fun onIconClicked()

    abstract fun applyInitialState(attrs: AttributeSet?)

    private var iconDrawable: Drawable by Delegates.notNull()

    /**
     * The abstract methods run here, before the subclass's own initializers, so overrides must not
     * rely on subclass fields.
     */
    init {
        initialize(attrs)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initialize(attrs: AttributeSet?) {
        editText.setOnTouchListener { _, event -> isTouchOnIcon(event) }
        setIconDrawable(getIconResId(attrs))
        applyInitialState(attrs)
    }

    // Touches over the end icon are consumed; a released touch triggers the icon action
    private fun isTouchOnIcon(event: MotionEvent): Boolean {
        // Example: width 400, paddingEnd 16 and icon width 48 give 336, so x from 336 to 400
        // counts as the icon.
        val drawableEnd = width - editText.paddingEnd - iconDrawable.intrinsicWidth
        val drawableStart = width

        // Returning true consumes the touch so the field does not handle it. Returning false
        // leaves normal editing touches alone.
        return if (event.x.toInt() in drawableEnd..drawableStart) {
            if (event.action == MotionEvent.ACTION_UP) onIconClicked()
            true
        } else false
    }

    private fun setIconDrawable(@DrawableRes drawableRes: Int) {
        // requireNotNull throws IllegalArgumentException when the resource cannot be loaded.
        iconDrawable = requireNotNull(AppCompatResources.getDrawable(context, drawableRes)?.apply {
            setTint(getColor(context, R.color.text_input_icon))
        })

        editText.setCompoundDrawablesWithIntrinsicBounds(null, null, iconDrawable, null)
    }
}
