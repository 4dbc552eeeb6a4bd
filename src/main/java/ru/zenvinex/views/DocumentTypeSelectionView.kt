/*
 * A document type field filled from a picker dialog. showDocumentPicker hides the keyboard, finds
 * the hosting activity, and opens the picker with the current type (or the first list entry)
 * preselected, then writes the choice into documentType. The setter shows the localized title and
 * calls onDocumentTypeChanged only when the value changes. No click listener is set here, so the
 * caller decides when to open the picker.
 */
package ru.zenvinex.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import bindings.ViewBindingDelegate
import documentnames.documentTitleRes
import documents.DocumentType
import extensions.fragmentActivity
import extensions.hideKeyboard
import pickers.showDocumentTypePicker
import ru.zenvinex.app.R
import ru.zenvinex.app.databinding.ViewDocumentTypeSelectorBinding

class DocumentTypeSelectionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var documentType: DocumentType? = null
        set(value) {
            if (value != field) {
                field = value
                // A null type clears the text; otherwise the title comes from the string resource
                // that documentTitleRes maps the type to.
                ui.editDocumentType.setSelectorText(
                    if (value == null) "" else ui.editDocumentType.context.getString(documentTitleRes(value))
                )
                onDocumentTypeChanged?.invoke(value)
            }
        }

    var onDocumentTypeChanged: ((documentType: DocumentType?) -> Unit)? = null

    init {
        inflate(context, R.layout.view_document_type_selector, this)
    }

    private val ui by ViewBindingDelegate(ViewDocumentTypeSelectorBinding::bind)

    fun showDocumentPicker(documentList: List<DocumentType>) {
        hideKeyboard()

        val activity = ui.editDocumentType.context.fragmentActivity()
        // If the context does not resolve to an activity, the call does nothing.
        if (activity != null) {
            showDocumentTypePicker(
                activity,
                documentList,
                documentType ?: documentList.first()
            ) { documentType = it }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Intercepting every touch sends taps to this frame, where a caller-set click listener can
        // open the picker.
        return true // Child views never receive touches
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        ui.editDocumentType.isEnabled = enabled
    }

    fun setError(error: String?) {
        ui.editDocumentType.setError(error)
    }

    fun setHintAnimationEnabled(value: Boolean) {
        ui.editDocumentType.setHintAnimationEnabled(value)
    }
}
