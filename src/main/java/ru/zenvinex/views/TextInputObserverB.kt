package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1ExperimentView

import ru.zenvinex.core.android.views.TextInputView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

// Custom observable property delegate for text editing with listener suppression
class TextInputObserverB(
    initialValue: CharSequence?,
    private val inputLazy: Lazy<TextInputView>,
    private val view: FillPassengerStep1ExperimentView
) : ObservableProperty<CharSequence?>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: CharSequence?, newValue: CharSequence?) {
        // Only reached once beforeChange accepted the value.
        view.runWithoutListener(SetTextActionB(inputLazy, newValue))
    }

    // this part allow to avoid calling listener on filling data from view to model
    override fun beforeChange(property: KProperty<*>, oldValue: CharSequence?, newValue: CharSequence?): Boolean {
        // Both conditions must hold: no focus on the edit text, and a value differing from what
        // the input currently shows; otherwise the backing value stays unchanged and afterChange
        // is skipped.
        return !inputLazy.value.editText.hasFocus() && newValue != inputLazy.value.text
    }

    class SetTextActionB(
        private val inputLazy: Lazy<TextInputView>,
        private val newText: CharSequence?
    ) : () -> Unit {
        override fun invoke() {
            // null becomes "" because setText gets a String.
            inputLazy.value.text = newText?.toString() ?: ""
        }
    }
}
