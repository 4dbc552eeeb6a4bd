package ru.zenvinex.views

import document.DocumentType

internal class DocumentTypeSetterAction(
    private val view: FillPassengerStep1View,
    private val documentType: DocumentType?,
) : () -> Unit {

    override fun invoke() {
        view.uiBinding.fullNameDocuments.apply {
            this.documentType = this@DocumentTypeSetterAction.documentType
        }
        // Expiration enablement is recomputed after the type is set, using the view's current
        // editable state.
        view.setExpirationEnabled(view.isEditable)
    }
}
