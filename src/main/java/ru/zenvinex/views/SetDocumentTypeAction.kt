/*
 * A deferred action that sets the captured document type on its selector and then calls
 * updatePassportExpirationEnabled with isEditable, so that call runs after the new type is in
 * place.
 */
package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1ExperimentView

import app.traveller.DocumentType

// Helper class for setting document type
internal class SetDocumentTypeAction(
    private val view: FillPassengerStep1ExperimentView,
    private val documentType: DocumentType?
) : () -> Unit {
    override fun invoke() {
        view.ui.documentTypeSelector.documentType = documentType
        view.updatePassportExpirationEnabled(view.isEditable)
    }
}
