/*
 * A property delegate that writes assigned text into a lazily provided TextInputView via
 * SetTextActionF inside the view's runWithoutListener. beforeChange admits a value only when the
 * edit text lacks focus and the value differs from the displayed text.
 */
package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1ExperimentView

import ru.zenvinex.core.android.views.TextInputView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class TextInputObserverF(
    initialValue: CharSequence?,
    private val inputLazy: Lazy<TextInputView>,
    private val view: FillPassengerStep1ExperimentView
) : ObservableProperty<CharSequence?>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: CharSequence?, newValue: CharSequence?) {
        view.runWithoutListener(SetTextActionF(inputLazy, newValue))
    }

    override fun beforeChange(property: KProperty<*>, oldValue: CharSequence?, newValue: CharSequence?): Boolean {
        // A false result vetoes the assignment: the stored value stays old and afterChange is
        // skipped, as when the focused user is editing.
        return !inputLazy.value.editText.hasFocus() && newValue != inputLazy.value.text
    }

    class SetTextActionF(
        private val inputLazy: Lazy<TextInputView>,
        private val newText: CharSequence?
    ) : () -> Unit {
        override fun invoke() {
            // Null becomes an empty string before it reaches the field.
            inputLazy.value.text = newText?.toString() ?: ""
        }
    }
}
