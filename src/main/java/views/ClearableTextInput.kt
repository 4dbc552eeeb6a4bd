/*
 * Adds a clear icon to a text input that shows at the end of the field while the field is focused
 * and holds text, and empties the field when tapped. Focus and text-change listeners recompute
 * visibility, but the icon changes only while no error is set. The touch listener detects taps on
 * the icon, and styled attributes can swap the icon or hide it entirely. setViewState maps a
 * Resource result to the hint or to an error.
 */
package views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.ext2.tintDrawableRes
import app.ext2.toErrorViewState
import core.result.Resource
import core.result.Resource.Companion.exception
import drawables.DrawableResources
import ru.zenvinex.core.android.views.TextInputView
import text.ColorRes
import text.ColorResources
import text.DimenRes
import text.ResourceIds

open class ClearableTextInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextInputView(context, attrs, defStyleAttr) {

    /**
     * Extra pixels added on both sides of the icon's tap area.
     */
    private val iconSpacing =
        resources.getDimensionPixelSize(DimenRes.icon_spacing)
    var onCleared: (() -> Unit)? = null

    private var clearIconDrawable: Drawable? = null

    /**
     * When true, the icon never shows and touches are never treated as clear taps; the value is
     * read from the hideCloseIcon attribute.
     */
    var hideCloseIcon = false

    init {
        initView(attrs)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView(attrs: AttributeSet?) {
        editText.setOnTouchListener(::onClearTouch)
        editText.onFocusChangeListener = OnFocusChangeListener { _, _ ->
            setClearIconVisible(text.isNotEmpty())
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setClearIconVisible(text.isNotEmpty())
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Defaults to ic_clear unless the layout sets closeIconDrawable.
        var closeIconDrawable = ColorRes.ic_clear
        if (attrs != null) {
            val typedArray = context
                .obtainStyledAttributes(attrs, ResourceIds.ClearableTextInput, 0, 0)
            closeIconDrawable =
                typedArray.getResourceId(ResourceIds.ClearableTextInput_closeIconDrawable, closeIconDrawable)
            hideCloseIcon =
                typedArray.getBoolean(ResourceIds.ClearableTextInput_hideCloseIcon, false)
            typedArray.recycle()
        }
        setClearIconDrawable(closeIconDrawable)
        // At runtime this starts hidden; only the layout editor passes true, and focus is still
        // required.
        setClearIconVisible(isInEditMode)
    }

    private fun setClearIconDrawable(iconRes: Int) {
        val drawable = DrawableResources.getDrawable(context, iconRes)
        if (drawable != null) {
            drawable.tintDrawableRes(context, ColorResources.icon_tint, true)
        }
        clearIconDrawable = drawable
    }

    private fun setClearIconVisible(visible: Boolean) {
        setIconVisible(!hideCloseIcon && editText.isFocused && visible)
    }

    private fun setIconVisible(value: Boolean) {
        applyClearIcon(value)
    }

    private fun isClearIconTapped(drawable: Drawable?, event: MotionEvent): Boolean =
        if (drawable == null) {
            false
        } else {
            // The tap area runs from the icon's left edge minus iconSpacing to the view width plus
            // iconSpacing, on release only. With width 400, padding 16, icon 24 and spacing 8, it
            // spans x 352 to 408.
            val x = width - paddingRight - drawable.intrinsicWidth - iconSpacing
            val width = width + iconSpacing
            event.action == MotionEvent.ACTION_UP && x <= event.x.toInt() && event.x.toInt() <= width
        }

    /**
     * Index 2 is the end (right) compound drawable, which is null while the icon is hidden.
     */
    private fun hasClearIcon(): Boolean =
        !hideCloseIcon && editText.compoundDrawables[2] != null

    private fun applyClearIcon(visible: Boolean) {
        // While an error is set, the compound drawables are left as they are, so the clear icon
        // neither appears nor disappears.
        if (editText.error != null) {
            return
        }
        val icon = if (visible) clearIconDrawable else null
        editText.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
    }

    fun setViewState(resource: Resource<String>?) {
        val error = resource?.exception()
        // Success sets the hint, not the text, and clears the error; an error state shows its
        // message; anything else clears the error.
        if (resource is Resource.SuccessState && resource.value is String) {
            setHint(resource.value.toString())
            setError(null)
        } else if (error != null) {
            val errorInfo = context.toErrorViewState(error)
            setError(errorInfo?.message)
        } else {
            setError(null)
        }
    }

    /**
     * Consumes the release that hits the icon, clears the text and then notifies onCleared. Every
     * other event returns false, so the field handles it normally.
     */
    protected open fun onClearTouch(v: View, event: MotionEvent): Boolean = if (hasClearIcon()) {
        if (isClearIconTapped(clearIconDrawable, event)) {
            text = ""
            onCleared?.invoke()
            true
        } else {
            false
        }
    } else {
        false
    }
}
