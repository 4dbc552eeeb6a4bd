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

/** The same for the plain passenger card. */
/**
 * Delegate that mirrors a property into a TextInputView; the view is only resolved when first
 * checked or updated.
 */
class TextInputBinding2(
    initial: Any?,
    private val lazyView: Lazy<TextInputView>,
    private val view: FillPassengerStep1View
) : ObservableProperty<Any?>(initial) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Any?,
        newValue: Any?
    ) {
        view.runOnMainThread {
            // A null value clears the field; any other value is shown as its toString() text.
            lazyView.value.text = (newValue ?: "").toString()
        }
    }

    // Ignore updates while the user is typing in the field or when the text is already the same.
    override fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?): Boolean {
        // Returning false also keeps the old property value, not just the field text.
        return !lazyView.value.editText.hasFocus() && newValue != lazyView.value.text
    }
}
