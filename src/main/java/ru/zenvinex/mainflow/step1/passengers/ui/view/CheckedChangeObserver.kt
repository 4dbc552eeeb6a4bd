/*
 * Delegate that passes the new Boolean to view.updateEditableState only when it differs from the
 * old one. ObservableProperty calls afterChange on every set, so the check filters out repeated
 * assignments.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class CheckedChangeObserver(
    initial: Boolean,
    private val view: FillPassengerStep1View
) : ObservableProperty<Boolean>(initial) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (oldValue != newValue) {
            view.updateEditableState(newValue)
        }
    }
}
