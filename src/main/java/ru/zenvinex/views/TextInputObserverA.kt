/*
 * A property delegate that mirrors assigned text into a lazily fetched TextInputView. beforeChange
 * decides whether a value is accepted. afterChange then runs SetTextActionA through the view's
 * runWithoutListener, and that action writes null as an empty string.
 */
package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1ExperimentView

import ru.zenvinex.core.android.views.TextInputView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

// Helper class for text change with listener logic
class TextInputObserverA(
    initialValue: CharSequence?,
    private val inputLazy: Lazy<TextInputView>,
    private val view: FillPassengerStep1ExperimentView
) : ObservableProperty<CharSequence?>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: CharSequence?, newValue: CharSequence?) {
        view.runWithoutListener(SetTextActionA(inputLazy, newValue))
    }

    override fun beforeChange(property: KProperty<*>, oldValue: CharSequence?, newValue: CharSequence?): Boolean {
        // A false result keeps the old property value and skips afterChange. For example, a field
        // showing Anna rejects Anna, and any value is rejected while the edit text has focus.
        return !inputLazy.value.editText.hasFocus() && newValue != inputLazy.value.text
    }

    class SetTextActionA(
        private val inputLazy: Lazy<TextInputView>,
        private val newText: CharSequence?
    ) : () -> Unit {
        override fun invoke() {
            inputLazy.value.text = newText?.toString() ?: ""
        }
    }
}
