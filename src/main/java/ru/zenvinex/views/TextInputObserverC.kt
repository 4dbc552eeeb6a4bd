/*
 * A delegate that stores text and mirrors it into a lazily obtained TextInputView. It accepts a
 * value only when the field is unfocused and shows different text. Accepted values are written by
 * SetTextActionC inside the view's runWithoutListener.
 */
package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1ExperimentView

import ru.zenvinex.core.android.views.TextInputView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class TextInputObserverC(
    initialValue: CharSequence?,
    private val inputLazy: Lazy<TextInputView>,
    private val view: FillPassengerStep1ExperimentView
) : ObservableProperty<CharSequence?>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: CharSequence?, newValue: CharSequence?) {
        view.runWithoutListener(SetTextActionC(inputLazy, newValue))
    }

    override fun beforeChange(property: KProperty<*>, oldValue: CharSequence?, newValue: CharSequence?): Boolean {
        // Rejecting keeps the previous value and skips afterChange. Assigning "abc" to a field
        // already showing "abc" returns false and writes nothing.
        return !inputLazy.value.editText.hasFocus() && newValue != inputLazy.value.text
    }

    class SetTextActionC(
        private val inputLazy: Lazy<TextInputView>,
        private val newText: CharSequence?
    ) : () -> Unit {
        override fun invoke() {
            // A null value becomes an empty string, so the field never receives null.
            inputLazy.value.text = newText?.toString() ?: ""
        }
    }
}
