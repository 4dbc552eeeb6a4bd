/*
 * Delegate for a Boolean that calls view.setViewsEnabled only when an assignment changes it, so
 * assigning the current value again does nothing.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class DependentUpdateBinding(
    initialValue: Boolean,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (oldValue != newValue) {
            view.setViewsEnabled(newValue)
        }
    }
}
