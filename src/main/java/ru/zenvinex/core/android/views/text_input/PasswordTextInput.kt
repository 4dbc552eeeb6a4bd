/*
 * A password field whose eye icon switches between masked and plain text. Initial masking is
 * applied only when the inputType is one of the password types. The icon state flag tracks whether
 * the text is revealed.
 */
package ru.zenvinex.core.android.views.text_input

import android.content.Context
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import ru.zenvinex.core.android.R

class PasswordTextInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : IconTextInput(context, attrs, defStyleAttr) {

    override fun getIconResId(attrs: AttributeSet?): Int = R.drawable.ic_password_toggle

    /**
     * Saves the cursor position before toggling the transformation method and restores it
     * afterwards. A position of -1, meaning no selection, is skipped.
     */
    override fun onIconClicked() = editText.run {
        val selectionPosition = selectionEnd

        // Revealing clears the transformation and sets isChecked to true. Hiding restores
        // PasswordTransformationMethod and sets isChecked to false.
        if (isPasswordHidden()) {
            isChecked = true
            transformationMethod = null
        } else {
            isChecked = false
            transformationMethod = PasswordTransformationMethod.getInstance()
        }

        if (selectionPosition >= 0) setSelection(selectionPosition)
    }

    override fun applyInitialState(attrs: AttributeSet?) {
        // Masking applies only when the class and variation of inputType match a password type.
        if (isPasswordInputType()) editText.transformationMethod =
            PasswordTransformationMethod.getInstance()
    }

    /**
     * Masked state is read from the current transformation method rather than stored separately.
     */
    private fun isPasswordHidden(): Boolean = editText.transformationMethod is PasswordTransformationMethod

    /**
     * Flag bits are stripped by the masks. For example, textPassword with no-suggestions gives
     * TYPE_CLASS_TEXT 0x1 plus TYPE_TEXT_VARIATION_PASSWORD 0x80, which is 0x81, so it matches.
     */
    private fun isPasswordInputType(): Boolean =
        (editText.inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)).let { type ->
            type == (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD) ||
                    type == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) ||
                    type == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) ||
                    type == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
        }
}
