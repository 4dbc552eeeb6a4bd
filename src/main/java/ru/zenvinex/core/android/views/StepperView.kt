/*
 * A numeric stepper that keeps countValue between valueMin and valueMax, shows it in a text view
 * and reports real changes to onValueChangedListener. Changing either bound pulls countValue
 * inside it when needed; otherwise it only refreshes the button states. Both buttons step the
 * value by one through the same countValue setter, so the range check applies to clicks too.
 */
package ru.zenvinex.core.android.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import rw.ViewBindingLazy
import ru.zenvinex.core.android.databinding.CoreViewStepperBinding
import text.LayoutIds
import text.ResourceIds

class StepperView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val ui by ViewBindingLazy {
        CoreViewStepperBinding.bind(it)
    }
    var valueMax = Integer.MAX_VALUE
        set(value) {
            field = value
            val countValue = countValue
            // Example: with count 10, a new max of 7 sets countValue to 7 and fires the listener.
            if (value < countValue) {
                this.countValue = value
            } else {
                updateButtonStates(countValue)
            }
        }
    var valueMin = Integer.MIN_VALUE
        set(value) {
            field = value
            val countValue = countValue
            if (value > countValue) {
                this.countValue = value
            } else {
                updateButtonStates(countValue)
            }
        }

    var countValue: Int = 0
        set(value) {
            val min = valueMin
            val max = valueMax
            // Out-of-range values are dropped silently, with no clamping.
            if (value > max || min > value) {
                return
            }
            // Setting the current value again still redraws the text and buttons but does not
            // notify.
            val isChange = field != value
            field = value
            ui.valueText.setText(value.toString())
            updateButtonStates(value)
            if (isChange) {
                onValueChangedListener?.invoke(value)
            }
        }

    var onValueChangedListener: ((value: Int) -> Unit)? = null

    init {
        inflate(context, LayoutIds.viewStepper, this)
        val array =
                context.obtainStyledAttributes(attrs, ResourceIds.ViewSelector, 0, 0)
        // Bounds are read before countValue, so a stored start value is checked against them; the
        // listener is still null here, so none of these assignments notify.
        valueMax = array.getInt(ResourceIds.valueMax, Integer.MAX_VALUE)
        valueMin = array.getInt(ResourceIds.valueMin, Integer.MIN_VALUE)
        countValue = array.getInt(ResourceIds.countValue, 0)

        array.recycle()
        ui.decrementButton.setOnClickListener { countValue++ }
        ui.incrementButton.setOnClickListener { countValue-- }

    }

    private fun updateButtonStates(value: Int) {
        ui.decrementButton.isEnabled = value < valueMax
        ui.incrementButton.isEnabled = value > valueMin
    }

    override fun setEnabled(enabled: Boolean) {
        ui.decrementButton.isEnabled = enabled
        ui.incrementButton.isEnabled = enabled
        ui.valueText.isEnabled = enabled
        super.setEnabled(enabled)
    }
}
