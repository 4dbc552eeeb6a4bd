/*
 * Shows the chosen document type as text in a child selector and lets the user pick another type
 * from a dialog opened on the owning activity. Setting documentType updates that text and notifies
 * onDocumentTypeChanged, but only when the value actually changes. The dialog's choice goes back
 * through the same setter. Because the frame intercepts all touches, the child never handles them,
 * so the picker opens only through showDocumentPicker.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import app.ui.findActivity
import app.ext2.hideKeyboardFromView
import app.selection3.showItemSelectionDialog
import app.traveller.DocumentType
import booking.flow2.LayoutIds
import passenger.ui.mapper.documentStringResId
import ru.zenvinex.mainflow.databinding.ViewDocumentTypeSelectorBinding
import rw.ViewBindingLazy

class DocumentTypeSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val ui: ViewDocumentTypeSelectorBinding by ViewBindingLazy(ViewDocumentTypeSelectorBinding::bind)

    var documentType: DocumentType? = null
        set(value) {
            if (value != field) {
                field = value
                val text = when (value) {
                    // A null type clears the selector text.
                    null -> ""
                    else -> ui.documentTypeSelector.context.getString(documentStringResId(value))
                }
                ui.documentTypeSelector.selectorText = text
                // The listener runs after the text is updated; assigning the same value again
                // triggers neither.
                onDocumentTypeChanged?.invoke(value)
            }
        }

    var onDocumentTypeChanged: ((DocumentType?) -> Unit)? = null

    init {
        View.inflate(context, LayoutIds.documentTypeSelector, this)
    }

    fun showDocumentPicker(documentList: List<DocumentType>) {
        hideKeyboardFromView()

        // When no activity can be found from the context, no dialog is shown.
        val activity = ui.documentTypeSelector.context.findActivity()
        if (activity != null) {
            // Preselects the current type, or the first list entry when none is set; with an empty
            // list and no current type, nothing is preselected.
            activity.showItemSelectionDialog(
                documentList,
                documentType ?: documentList.firstOrNull(),
                { type ->
                    documentType = type
                }
            )
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // перехватывает все касания, дочерние вью их не получают
        return true
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Forwarded so the child selector shows the same enabled state as this frame.
        ui.documentTypeSelector.setEnabled(enabled)
    }

    fun setError(errorMessage: String?) {
        ui.documentTypeSelector.setError(errorMessage)
    }

    fun setHintAnimationEnabled(value: Boolean) {
        ui.documentTypeSelector.setHintAnimationEnabled(value)
    }
}
