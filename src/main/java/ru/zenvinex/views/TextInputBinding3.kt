/*
 * Delegated property that mirrors each accepted assignment into a lazily resolved text input,
 * writing the value through the view's withoutListener.
 */
package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1View

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import ru.zenvinex.core.android.views.TextInputView

class TextInputBinding3(
    initialValue: Any?,
    private val inputView: Lazy<TextInputView>,
    private val view: FillPassengerStep1View,
) : ObservableProperty<Any?>(initialValue) {

    override fun afterChange(
        property: KProperty<*>,
        oldValue: Any?,
        newValue: Any?,
    ) {
        // Reached only after beforeChange has accepted the value.
        view.withoutListener(TextInputSetTextAction3(inputView, newValue))
    }

    /**
     * Returning false keeps oldValue and skips afterChange; a newValue of 5 against the text "5"
     * still counts as different.
     */
    override fun beforeChange(
        property: KProperty<*>,
        oldValue: Any?,
        newValue: Any?,
    ): Boolean {
        // Only push the value while the field is not being edited and its text differs
        return !inputView.value
            .editText.hasFocus() && newValue != inputView.value.text
    }
}
