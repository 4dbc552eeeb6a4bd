/*
 * Delegate for a Boolean that, on every assignment, sets isPassportExpiredToggle to the value,
 * then refreshes the expiration field's enabled state from view.isEditable and the document
 * fields, all inside view.runWithoutListener.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class CheckedStateBinding(
    initialValue: Boolean,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        view.runWithoutListener {
            view.ui.isPassportExpiredToggle.isChecked = newValue
            view.updatePassportExpirationEnabled(view.isEditable)
            view.updateDocumentFields()
        }
    }
}
