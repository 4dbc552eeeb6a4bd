/*
 * Delegate for a Boolean property that acts on every assignment, including unchanged values.
 * Through view.runOnMainThread it copies the value into isPassportExpiredToggle, then refreshes
 * the editable state and the document fields.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class BooleanStateObserver(
    initial: Boolean,
    private val view: FillPassengerStep1View
) : ObservableProperty<Boolean>(initial) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        view.runOnMainThread {
            view.ui.isPassportExpiredToggle.isChecked = newValue
            // The toggle is set first, so both refresh calls see the new checked state.
            view.updateEditableState(view.isEditable)
            view.updateDocumentFields()
        }
    }
}
