/*
 * Puts the captured document type into its selector, then refreshes whether passport expiration is
 * enabled, based on the view's editable flag, and refreshes the document fields.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import app.traveller.DocumentType

internal class DocumentTypeUpdater(private val view: FillPassengerStep1ExperimentView, private val documentType: DocumentType?) : () -> Unit {
    override fun invoke() {
        view.ui.documentTypeSelector.documentType = documentType
        view.updatePassportExpirationEnabled(view.isEditable)
        view.updateDocumentFields()
    }
}
