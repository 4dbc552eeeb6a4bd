/*
 * When invoked, writes the captured value's string form into the surname input, using an empty
 * string for null.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import ru.zenvinex.core.android.views.TextInputView

class SurnameFieldUpdater(private val input: Lazy<TextInputView>, private val value: Any?) : () -> Unit {
    override fun invoke() {
        input.value.text = value?.toString().orEmpty()
    }
}
