/*
 * Shows a MileageCard as read-only input text with its airline logo as the start drawable. The
 * view intercepts every touch, so the inner input never gets focus.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import ui.avia.loadAirlineLogoDrawable
import rw.ViewBindingLazy
import ru.zenvinex.mainflow.R
import ru.zenvinex.mainflow.databinding.ViewTelmeRoSelectorBinding
import app.traveller.MileageCard

class TelmeRoSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    var telmeRo: MileageCard? = null
        set(value) {
            // An equal card returns early, so the logo is not loaded again.
            if (value != field) {
                field = value
                // A null card leaves empty text, and its null airline clears the drawables.
                ui.input.text = value?.pan ?: ""
                setStartDrawable(value?.airline?.value)
            }
        }

    init {
        inflate(context, R.layout.view_mile_card_selector, this)
    }

    /**
     * The delegate is created after the init block runs, so init must not read ui.
     */
    private val ui by ViewBindingLazy { view: ViewGroup -> ViewTelmeRoSelectorBinding.bind(view) }

    private fun setStartDrawable(airlineCode: String?) {
        if (airlineCode == null) {
            ui.input.clearDrawables()
        } else {
            context?.loadAirlineLogoDrawable(airlineCode) { drawable ->
                ui.input.apply { setStartDrawable(drawable) }
            }
        }
    }

    /**
     * Returning true sends all touches to this view's own handlers instead of the input.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        ui.input.editText.isEnabled = enabled
    }

    fun setError(error: String?) {
        ui.input.setError(error)
    }
}
