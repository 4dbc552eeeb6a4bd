/*
 * Edits one string value with a label, an input area and a save button, and checks each keystroke
 * against validator. Typing runs validateInput, which enables or disables the save button, sets or
 * clears the field error, and shows the end icon when the input differs from savedText. A save
 * through the button or the input's OK action is refused while the button is disabled. Otherwise
 * it passes the text to onSaveClickedListener, records it as savedText and closes the keyboard.
 * setInputText bypasses this chain and leaves the button and error state as they were.
 */
package debugpanel.view

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import app.drawable.ContextDrawableProvider
import app.drawable.DrawableProvider
import app.ext2.hideKeyboardFromView
import app.ext2.inflateInto
import app.ui.colors.ColorProvider
import app.ui.colors.ContextColorProvider
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import debugresources.DebugViewTags
import ru.zenvinex.debug_panel.ui.databinding.ItemViewEditParamBinding

internal class EditParamView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    DrawableProvider by ContextDrawableProvider(context),
    ColorProvider by ContextColorProvider(context) {

    private val ui: ItemViewEditParamBinding by if (isInEditMode) {
        EagerViewBindingProperty<ViewGroup, ItemViewEditParamBinding>(ItemViewEditParamBinding.bind(this))
    } else {
        LazyViewBindingProperty<ViewGroup, ItemViewEditParamBinding>(emptyVbCallback()) { viewGroup ->
            ItemViewEditParamBinding.bind(viewGroup)
        }
    }

    /**
     * Accepts everything by default. It is consulted only on edits caught by the text watcher.
     */
    var validator: (String) -> Boolean = { true }
    var errorText: String = DEFAULT_INVALID_TEXT

    var onSaveClickedListener: ((String) -> Unit) ? = null

    /**
     * This is the baseline for the end icon. Assigning it directly does not refresh the icon until
     * the next edit or save.
     */
    var savedText: String = ""
    
    /**
     * Holds the watcher returned by addTextChangedListener so setInputText can detach and reattach
     * that same instance.
     */
    private var textWatcher: TextWatcher? = null

    init {
        inflateInto(DebugViewTags.editParamItem)
        setOnClickListener { onRootClicked(it) }
        ui.inputArea.editText.run {
            textWatcher = addTextChangedListener(onTextChanged = { _, _, _, _ ->
                onTextChanged()
            })
        }
        ui.actionButton.apply {
            // The button starts disabled, so save does nothing until an edit passes validator.
            isEnabled = false
            setOnClickListener(::onSaveButtonClicked)
        }
        ui.inputArea.onOkClicked = ::onOkClicked
    }

    private fun onRootClicked(view: View) {
        requestFocus()
        // Passing true sets the field error to null, so tapping the root clears any shown error.
        showError(expose = true)
    }

    private fun onSaveButtonClicked(view: View) = save()

    private fun onOkClicked() = save()

    private fun onTextChanged() {
        validateInput()
    }

    fun setPlaceHolder(text: String) {
        ui.inputArea.placeHolder = text
    }

    fun setLines(count: Int) {
        ui.inputArea.setDefaultLines(count)
    }

    fun setTitleColor(@ColorRes colorId: Int) {
        ui.labelView.setTextColor(getColor(colorId))
    }

    fun setVisibilityDevelopingIcon(isVisible: Boolean) {
        ui.icon.isVisible = isVisible
    }

    fun getInputText() = ui.inputArea.editText.text.toString()

    // The watcher is detached so that setting text from code skips validation.
    fun setInputText(text: String) {
        ui.inputArea.editText.run {
            removeTextChangedListener(textWatcher)
            ui.inputArea.editText.setText(text)
            addTextChangedListener(textWatcher)
        }
    }

    fun setTitle(text: String) {
        ui.labelView.text = text
    }

    fun getTitle(): String {
        return ui.labelView.text.toString()
    }

    private fun save() {
        // The enabled state reflects the last validation result, so invalid text, and text never
        // edited, is not saved.
        if (!ui.actionButton.isEnabled) {
            return
        }
        // The listener gets the new text before savedText changes. updateWarningIcon then hides
        // the end icon because input and savedText match.
        onSaveClickedListener?.invoke(getInputText())
        savedText = getInputText()
        updateWarningIcon()
        showToast(savedText)
        ui.inputArea.hideKeyboardFromView()
        ui.inputArea.clearFocus()
    }

    private fun validateInput() {
        val inputValue = getInputText()
        val isValid = validator(inputValue)
        ui.actionButton.isEnabled = isValid
        showError(isValid)
        updateWarningIcon()
    }

    private fun updateWarningIcon() {
        ui.endIcon.isVisible = getInputText() != savedText
    }

    private fun showError(expose: Boolean) {
        // This receives the validation result, so valid input clears the error and invalid input
        // shows errorText.
        ui.inputArea.editText.error = if (expose) null else errorText
    }

    private fun showToast(message: String) {
        Toast.makeText(context, "Еп, нау: $message", Toast.LENGTH_SHORT).show()
    }

    private companion object {
        const val DEFAULT_INVALID_TEXT = "Что-то введено не верно"
    }
}
