package ru.zenvinex.mainflow.step1.passengers.ui.view

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import ru.zenvinex.core.android.views.TextInputView

/**
 * Delegate that writes model text into a lazily obtained input. A vetoed assignment keeps the old
 * stored value and never reaches afterChange.
 */
class TextInputVetoBinding(
    initialValue: String?,
    private val input: Lazy<TextInputView>,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<String?>(initialValue) {
    // Leaves the field alone while the user is typing in it or when it already shows the value.
    override fun beforeChange(property: KProperty<*>, oldValue: String?, newValue: String?): Boolean =
        !input.value.editText.hasFocus() && newValue != input.value.text

    override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
        view.runWithoutListener {
            // A null value clears the field to an empty string.
            input.value.text = newValue?.toString() ?: ""
        }
    }
}
