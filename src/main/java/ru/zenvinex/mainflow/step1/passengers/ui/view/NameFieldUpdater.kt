/*
 * When invoked, fills the name input with the captured value's string form, or an empty string
 * when the value is null.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import ru.zenvinex.core.android.views.TextInputView

class NameFieldUpdater(private val input: Lazy<TextInputView>, private val value: Any?) : () -> Unit {
    override fun invoke() {
        input.value.text = value?.toString().orEmpty()
    }
}
