/*
 * A passenger count row built from XML, with a title, an optional subtitle, the number and plus
 * and minus buttons. Clicks change counter by one and then call onUserValueChangedListener with
 * the new value. Assigning counter from code only updates the text and its color, without
 * notifying, while incEnabled and decEnabled toggle the two buttons.
 */
package ru.zenvinex.searchform.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ext2.getStringFromTypedArray
import rw.ViewBindingLazy
import ru.zenvinex.core.android.views.ViewEnabledDelegates
import ru.zenvinex.searchform.ui.R
import ru.zenvinex.searchform.ui.databinding.ViewPassengerSelectorBinding

class SearchFormPassengersCounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    private val ui by ViewBindingLazy { view: ViewGroup -> ViewPassengerSelectorBinding.bind(view) }

    var onUserValueChangedListener: OnUserValueChangedListener? = null

    /**
     * Values of zero or below use the hint color and positive values the default text color, so 0
     * takes the hint color and 1 the default one.
     */
    var counter: Int = 0
        set(value) {
            field = value
            ui.countView.text = value.toString()
            ui.countView.setTextColor(resolveCounterColor(value > 0))
        }

    /**
     * The layout is inflated into this view before the binding is first read; the counter
     * attribute defaults to 0 and goes through the setter, and the typed array is recycled once
     * read.
     */
    init {
        inflate(context, R.layout.passenger_counter_layout, this)
        val typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.PassengersCounterView, 0, 0)

        setTitle(getStringFromTypedArray(context, typedArray, R.styleable.PassengersCounterView_PassengersCounterView_title))
        setSubtitle(getStringFromTypedArray(context, typedArray, R.styleable.PassengersCounterView_PassengersCounterView_subtitle))
        counter = typedArray.getInt(R.styleable.PassengersCounterView_PassengersCounterView_counter, 0)
        typedArray.recycle()

        ui.increaseButton.setOnClickListener(::onAddClick)
        ui.decreaseButton.setOnClickListener(::onRemoveClick)
    }

    // Declared after the layout is inflated, so the buttons are already bound
    var incEnabled: Boolean by ViewEnabledDelegates.enabledProperty(ui.increaseButton)
    var decEnabled: Boolean by ViewEnabledDelegates.enabledProperty(ui.decreaseButton)

    private fun onAddClick(view: View) {
        counter++
        notifyUserValueChanged()
    }

    private fun onRemoveClick(view: View) {
        // Neither handler clamps the count, so 0 decremented becomes -1 and is reported.
        counter--
        notifyUserValueChanged()
    }

    private fun resolveCounterColor(enabled: Boolean): Int = ContextCompat.getColor(
        context,
        if (enabled) {
            R.color.default_text_color
        } else {
            R.color.tv_hint_color
        }
    )

    /**
     * Runs only from the click handlers, after counter has been updated.
     */
    private fun notifyUserValueChanged() {
        onUserValueChangedListener?.invoke(counter)
    }

    fun setSubtitle(text: CharSequence?) {
        ui.labelView.apply {
            this.text = text
            // Null or blank text hides the label with GONE, so it takes no space.
            this.visibility = if (!text.isNullOrBlank()) View.VISIBLE else View.GONE
        }
    }

    fun setTitle(text: CharSequence?) {
        ui.descriptionView.text = text
    }

    /**
     * Called directly with the new count; a function reference converts to it.
     */
    fun interface OnUserValueChangedListener {
        operator fun invoke(value: Int)
    }
}
