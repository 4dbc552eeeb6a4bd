package ru.zenvinex.mainflow.step1.passengers.ui.view

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import ru.zenvinex.core.android.views.TextInputView

/**
 * Same rules as TextInputVetoBinding. When beforeChange returns false, the stored value stays old
 * and afterChange is skipped.
 */
class TextInputBinding(
    initialValue: String?,
    private val input: Lazy<TextInputView>,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<String?>(initialValue) {
    // Leaves the field alone while the user is typing in it or when it already shows the value.
    override fun beforeChange(property: KProperty<*>, oldValue: String?, newValue: String?): Boolean =
        !input.value.editText.hasFocus() && newValue != input.value.text

    override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
        view.runWithoutListener {
            // Null shows as an empty field, never as the text "null".
            input.value.text = newValue?.toString() ?: ""
        }
    }
}
