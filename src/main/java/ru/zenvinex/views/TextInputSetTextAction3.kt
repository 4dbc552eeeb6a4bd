/*
 * Writes the value's string form into the lazily resolved input, so null becomes empty text and 42
 * becomes "42".
 */
package ru.zenvinex.views

import ru.zenvinex.core.android.views.TextInputView

class TextInputSetTextAction3(
    private val inputView: Lazy<TextInputView>,
    private val text: Any?
) : () -> Unit {
    override fun invoke() {
        inputView.value.text = text?.toString() ?: ""
    }
}
