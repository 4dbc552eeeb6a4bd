/*
 * A read-only selector field that shows a TelmeRo's pan as text and an icon loaded asynchronously
 * for its airlineCode. Init inflates the layout into this frame, and the ui binding is built by
 * BindingFactory from that inflated content. Assigning telmeRo refreshes the text and icon only on
 * change, and intercepting every touch keeps the inner input from receiving them.
 */
package ru.zenvinex.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import bindings.ViewGroupBindingDelegate
import images.DrawableLoader
import resources.LayoutIds
import ru.zenvinex.api.booking.model.milarex.TelmeRo
import ru.zenvinex.app.databinding.ViewTelmeRoSelectorBinding

class TelmeRoSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val ui: ViewTelmeRoSelectorBinding by ViewGroupBindingDelegate(BindingFactory())

    var telmeRo: TelmeRo? = null
        set(value) {
            // An equal reassignment skips the refresh and the icon reload; null sets empty text
            // and clears the drawable.
            if (value != field) {
                field = value
                ui.telmeRoInput.text = value?.pan.orEmpty()
                setStartDrawable(value?.airlineCode)
            }
        }

    init {
        inflate(context, LayoutIds.viewTelmeRoSelector, this)
    }

    private fun setStartDrawable(airlineCode: String?) {
        if (airlineCode == null) {
            ui.telmeRoInput.clearDrawable()
        } else {
            this.context?.let {
                DrawableLoader.load(it, airlineCode) { drawable ->
                    if (telmeRo?.airlineCode == airlineCode) {
                        ui.telmeRoInput.setDrawableStart(drawable)
                    }
                }
            }
        }
    }

    // Touches are never passed to the children; the view as a whole handles them.
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = true

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Super only changes this frame, so the inner edit text is disabled explicitly.
        ui.telmeRoInput.editText.isEnabled = enabled
    }

    fun setError(error: String?) {
        ui.telmeRoInput.error = error
    }

    private class BindingFactory : (ViewGroup) -> ViewBinding {

        override fun invoke(parent: ViewGroup): ViewBinding =
            ViewTelmeRoSelectorBinding.bind(parent)
    }
}
