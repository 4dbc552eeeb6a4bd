package ru.zenvinex.mainflow.step1.passengers.ui.view

import app.traveller.DocumentType

internal class DocumentTypeUpdater(private val view: FillPassengerStep1ExperimentView, private val documentType: DocumentType) : () -> Unit {
    override fun invoke() {
        uiOf(view).documentTypeSelection.documentType = documentType
        // Expiration switch and document fields depend on the type, so refresh them after
        // assigning it.
        updatePassportExpirationEnabledOf(view, view.isEditable)
        updateDocumentFieldsOf(view)
    }
}
