/*
 * Keeps a CharSequence property in step with a lazily fetched TextInputView. Values are accepted
 * only while the edit text is unfocused and differs from the field. Each accepted value is applied
 * through SetTextActionE within the view's runWithoutListener.
 */
package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1ExperimentView

import ru.zenvinex.core.android.views.TextInputView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class TextInputObserverE(
    initialValue: CharSequence?,
    private val inputLazy: Lazy<TextInputView>,
    private val view: FillPassengerStep1ExperimentView
) : ObservableProperty<CharSequence?>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: CharSequence?, newValue: CharSequence?) {
        view.runWithoutListener(SetTextActionE(inputLazy, newValue))
    }

    override fun beforeChange(property: KProperty<*>, oldValue: CharSequence?, newValue: CharSequence?): Boolean {
        // Both conditions must hold. Typing in a focused field, or assigning the text already
        // shown, returns false, so the old value stays and afterChange does not run.
        return !inputLazy.value.editText.hasFocus() && newValue != inputLazy.value.text
    }

    class SetTextActionE(
        private val inputLazy: Lazy<TextInputView>,
        private val newText: CharSequence?
    ) : () -> Unit {
        override fun invoke() {
            // A null value is written as an empty string.
            inputLazy.value.text = newText?.toString() ?: ""
        }
    }
}
