/*
 * Delegate for a nullable DocumentType that applies a new value with DocumentTypeUpdater inside
 * view.runWithoutListener.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.traveller.DocumentType

class DocumentTypeFieldBinding(
    initialValue: DocumentType?,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<DocumentType?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: DocumentType?, newValue: DocumentType?) {
        // Compares by reference with documentTypeSelector's type, so only a different instance
        // triggers the update.
        if (newValue !== view.ui.documentTypeSelector.documentType) {
            view.runWithoutListener(DocumentTypeUpdater(view, newValue))
        }
    }
}
