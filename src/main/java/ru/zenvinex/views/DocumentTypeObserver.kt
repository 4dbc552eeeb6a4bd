/*
 * Keeps a DocumentType property and the document type selector of two passenger views in step.
 * Every assignment first calls updateDocumentFields. A setter action is then sent through the view
 * only when the selector reports another type, so a value read back from the selector is not
 * written again.
 */
package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1View
import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1ExperimentView

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.traveller.DocumentType

class DocumentTypeObserver(
    initialValue: DocumentType?,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<DocumentType?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: DocumentType?, newValue: DocumentType?) {
        // Runs on every assignment and before SetDocumentTypeAction, so view.ui.documentTypeSelector may still hold
        // the previous type here.
        view.updateDocumentFields()
        if (newValue != view.ui.documentTypeSelector.documentType) {
            view.runWithoutListener(SetDocumentTypeAction(view, newValue))
        }
    }
}

/** The same for the plain passenger card. */
class DocumentTypeObserver2(
    initialValue: DocumentType?,
    private val view: FillPassengerStep1View,
) : ObservableProperty<DocumentType?>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: DocumentType?, newValue: DocumentType?) {
        view.updateDocumentFields()
        when {
            // This compares by identity, unlike DocumentTypeObserver, so an equal but distinct
            // DocumentType instance still triggers DocumentTypeSetterAction.
            newValue !== view.ui.documentTypeSelector.documentType -> view
                .apply { withoutListener(DocumentTypeSetterAction(this, newValue)) }
        }
    }
}
