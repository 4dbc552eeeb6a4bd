/*
 * Property delegate for the middle-name input that turns each accepted value into text, with null
 * becoming an empty string.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import ru.zenvinex.core.android.views.TextInputView

class MiddleNameFieldObserver(
    defaultValue: Any?,
    private val input: Lazy<TextInputView>,
    private val view: FillPassengerStep1ExperimentView
) : ObservableProperty<Any?>(defaultValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        // Writes the text inside the view's runWithoutListener call.
        view.runWithoutListener(MiddleNameFieldUpdater(input, newValue))
    }

    /**
     * A change is vetoed while the user is focused in the field or when the value matches the
     * current text. A vetoed change leaves the stored value as it was.
     */
    override fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?): Boolean =
        !input.value.editText.hasFocus() && newValue != input.value.text
}
