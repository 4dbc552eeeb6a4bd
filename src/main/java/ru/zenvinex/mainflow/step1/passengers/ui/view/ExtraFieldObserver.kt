/*
 * Property delegate that copies each accepted value into a lazily obtained text input as its
 * string form.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import ru.zenvinex.core.android.views.TextInputView

class ExtraFieldObserver(
    defaultValue: Any?,
    private val input: Lazy<TextInputView>,
    private val view: FillPassengerStep1ExperimentView
) : ObservableProperty<Any?>(defaultValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        // The text write goes through the view's runWithoutListener rather than straight to the
        // input.
        view.runWithoutListener(ExtraFieldUpdater2(input, newValue))
    }

    /**
     * An assignment is rejected while the input has focus, so typing is not overwritten, or when
     * the value already equals the input's text. In either case both the property and the field
     * stay unchanged.
     */
    override fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?): Boolean =
        !input.value.editText.hasFocus() && newValue != input.value.text
}
