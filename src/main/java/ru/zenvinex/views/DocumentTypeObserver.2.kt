package ru.zenvinex.views

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import documents.DocumentType

class DocumentTypeObserver(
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
