/*
 * A delegate that mirrors assigned text into a lazily fetched TextInputView. beforeChange filters
 * out values while the field's edit text has focus, and also values equal to the shown text.
 * afterChange hands SetTextActionD to the view's runWithoutListener.
 */
package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1ExperimentView

import ru.zenvinex.core.android.views.TextInputView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class TextInputObserverD(
    initialValue: CharSequence?,
    private val inputLazy: Lazy<TextInputView>,
    private val view: FillPassengerStep1ExperimentView
) : ObservableProperty<CharSequence?>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: CharSequence?, newValue: CharSequence?) {
        view.runWithoutListener(SetTextActionD(inputLazy, newValue))
    }

    override fun beforeChange(property: KProperty<*>, oldValue: CharSequence?, newValue: CharSequence?): Boolean {
        // Reading inputLazy.value here forces the lazy view. A rejected value leaves the property
        // unchanged and skips afterChange.
        return !inputLazy.value.editText.hasFocus() && newValue != inputLazy.value.text
    }

    class SetTextActionD(
        private val inputLazy: Lazy<TextInputView>,
        private val newText: CharSequence?
    ) : () -> Unit {
        override fun invoke() {
            // null is written as "", so clearing the property empties the field.
            inputLazy.value.text = newText?.toString() ?: ""
        }
    }
}
