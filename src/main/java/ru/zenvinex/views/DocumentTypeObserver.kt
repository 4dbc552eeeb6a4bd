package ru.zenvinex.views

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import documents.DocumentType

class DocumentTypeObserver(
    initialValue: DocumentType?,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<DocumentType?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: DocumentType?, newValue: DocumentType?) {
        // Runs on every assignment and before SetDocumentTypeAction, so view.ui.f may still hold
        // the previous type here.
        refreshDocumentFields(view)
        if (newValue != view.ui.f.documentType) {
            runWithoutListenerFrom(view, SetDocumentTypeAction(view, newValue))
        }
    }
}

/** The same for the plain passenger card. */
class DocumentTypeObserver2(
    initialValue: DocumentType?,
    private val view: FillPassengerStep1View,
) : ObservableProperty<DocumentType?>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: DocumentType?, newValue: DocumentType?) {
        // The refresh runs on every assignment, before the picker sync.
        view.refreshDocumentFields()
        when {
            // Uses reference inequality (!==), not equals like the other observers.
            newValue !== view.getUiBinding().f.getDocumentType() -> view
                .apply { runSilentlyFor(DocumentTypeSetterAction(this, newValue)) }
        }
    }
}
