/*
 * On every assignment, with no equality check, refreshes the document fields and pushes the
 * inverted flag to the passport-expired toggle of either passenger view.
 */
package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1View
import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1ExperimentView

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ExpiredToggleObserver(
    initialValue: Boolean,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // For example, assigning true sends checked = false to ApplyCheckedAction, which then also
        // calls updatePassportExpirationEnabled(view.isEditable).
        view.updateDocumentFields()
        // The toggle shows the inverse of the value.
        view.runWithoutListener(ApplyCheckedAction(view, !newValue))
    }
}

/** The same, for FillPassengerStep1View. */
class Step1ExpiredToggleObserver(
    initialValue: Boolean,
    private val view: FillPassengerStep1View,
) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        view.updateDocumentFields()
        view.withoutListener(ToggleCheckedAction(view, !newValue))
    }
}
