/*
 * Deferred action that sets the document type selector and then asks the view to update whether
 * the expiration date is enabled.
 */
package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1View

import app.traveller.DocumentType

internal class DocumentTypeSetterAction(
    private val view: FillPassengerStep1View,
    private val documentType: DocumentType?,
) : () -> Unit {

    override fun invoke() {
        view.ui.documentTypeSelector.apply {
            this.documentType = this@DocumentTypeSetterAction.documentType
        }
        // This runs after the selector change, so the view already sees the new type when it is
        // called.
        view.updateExpirationDateEnabled(view.isEditable)
    }
}
