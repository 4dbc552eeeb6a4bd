package ru.zenvinex.views

import document.DocumentType

// Helper class for setting document type
internal class SetDocumentTypeAction(
    private val view: FillPassengerStep1ExperimentView,
    private val documentType: DocumentType
) : () -> Unit {
    override fun invoke() {
        view.uiBinding.documentTypeView.setDocumentType(documentType)
        // Runs after setDocumentType, so the date field's enabled state is recomputed once the new
        // type is in place.
        view.setDocumentDateEnabled(view.isEditable2())
    }
}
