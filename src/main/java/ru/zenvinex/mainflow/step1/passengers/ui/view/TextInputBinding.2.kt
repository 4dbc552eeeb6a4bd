package ru.zenvinex.mainflow.step1.passengers.ui.view

import ru.zenvinex.core.android.views.TextInputView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Delegate that mirrors a property into a TextInputView; the view is only resolved when first
 * checked or updated.
 */
class TextInputBinding(
    initial: Any?,
    private val lazyView: Lazy<TextInputView>,
    private val view: FillPassengerStep1View
) : ObservableProperty<Any?>(initial) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Any?,
        newValue: Any?
    ) {
        view.postAction {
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
