/*
 * Delegate that mirrors a DocumentType? into documentTypeSelector. An assignment is posted through
 * view.runOnMainThread only when it differs from the selector's current type, so matching values,
 * including null equal to null, cause no UI update.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import app.traveller.DocumentType
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class DocumentTypeObserver(
    initial: DocumentType?,
    private val view: FillPassengerStep1View
) : ObservableProperty<DocumentType?>(initial) {
    override fun afterChange(property: KProperty<*>, oldValue: DocumentType?, newValue: DocumentType?) {
        if (newValue != view.ui.documentTypeSelector.documentType)
            view.runOnMainThread { view.ui.documentTypeSelector.documentType = newValue }
    }
}
