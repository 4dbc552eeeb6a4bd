/*
 * Counter with plus and minus buttons that keeps countValue inside valueMin..valueMax. Every
 * change goes through the countValue setter, which rejects out-of-range values, refreshes the
 * text, colour and buttons, and notifies onValueChangedListener on real changes. Changing a bound
 * pulls the count inside it or just refreshes the buttons. rangedValue reads and writes all three
 * values together.
 */
package ru.zenvinex.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import rw.ViewBindingLazy
import app.ext2.getStringFromTypedArray
import app.resources.ColorRes
import app.resources.LayoutIds
import app.resources.SelectorStyleableRes
import ru.zenvinex.searchform.ui.databinding.ViewPassengerSelectorBinding
import ru.zenvinex.core.main.model.RangedValue

class PassengersCounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val ui by ViewBindingLazy { view: ViewGroup -> ViewPassengerSelectorBinding.bind(view) }

    var title: String = ""
        set(value) {
            field = value
            ui.labelView.text = value
        }
    var subtitle: String = ""
        set(value) {
            field = value
            ui.descriptionView.text = value
            ui.descriptionView.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
        }
    /**
     * Raising the minimum above the count lifts the count: with count 1, setting min to 2 makes
     * the count 2.
     */
    var valueMin: Int = 0
        set(value) {
            field = value
            countValue.let { current ->
                if (value > current) countValue = value
                else updateButtons(current)
            }
        }
    /**
     * Lowering the maximum below the count drops it: with count 5, setting max to 3 makes the
     * count 3.
     */
    var valueMax: Int = 9
        set(value) {
            field = value
            countValue.let { current ->
                if (value < current)
                    countValue = value
                else updateButtons(current)
            }
        }
    var countValue: Int = 0
        set(value) {
            // Out-of-range values are silently dropped: at count 9 with max 9, a plus tap asks for
            // 10 and nothing changes.
            if (value > valueMax || valueMin > value) return
            val changed = field != value
            field = value
            ui.countView.text = value.toString()
            // Active colour only above zero, even when the minimum is higher.
            ui.countView.setTextColor(resolveTextColor(value > 0))
            updateButtons(value)
            // The display refreshes on every accepted assignment, but the listener fires only when
            // the number differs.
            if (changed) onValueChangedListener?.invoke(value)
        }

    var onValueChangedListener: ((Int) -> Unit)? = null

    var rangedValue: RangedValue<Int>
        get() = RangedValue(countValue, valueMin, valueMax)
        set(value) {
            valueMin = value.min
            valueMax = value.max
            countValue = value.value
        }

    init {
        inflate(context, LayoutIds.view_passenger_selector, this)
        val a = context.obtainStyledAttributes(attrs, SelectorStyleableRes.PassengersCounterView)
        title = context.getStringFromTypedArray(a, SelectorStyleableRes.PassengersCounterView_title)
        subtitle = context.getStringFromTypedArray(a, SelectorStyleableRes.PassengersCounterView_subtitle)
        // Checked against the default 0..9 range at this point, so an attribute value outside it
        // is ignored and the count stays 0.
        countValue = a.getInt(SelectorStyleableRes.PassengersCounterView_countValue, 0)
        a.recycle()

        ui.increaseButton.setOnClickListener(::onIncrement)
        ui.decreaseButton.setOnClickListener(::onDecrement)
    }

    private fun onIncrement(v: View) {
        // The increment calls the setter with count plus one, so range checks and the listener
        // apply.
        countValue++
    }

    private fun onDecrement(v: View) {
        countValue--
    }

    private fun resolveTextColor(isEnabled: Boolean): Int =
        ContextCompat.getColor(context, if (isEnabled) ColorRes.counter_text_active else ColorRes.counter_text_inactive)

    /**
     * Buttons disable at the bounds: at count 0 with min 0, minus is off.
     */
    private fun updateButtons(count: Int) {
        ui.increaseButton.isEnabled = count < valueMax
        ui.decreaseButton.isEnabled = count > valueMin
    }
}
