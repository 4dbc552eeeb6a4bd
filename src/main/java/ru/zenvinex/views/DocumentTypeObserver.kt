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
