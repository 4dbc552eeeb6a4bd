/*
 * Calls setViewsEnabled on the view whenever the Boolean property changes value. The constructor
 * value and repeated equal assignments trigger nothing.
 */
package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1ExperimentView

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PassengerCheckedObserver(
    initialValue: Boolean,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (oldValue != newValue) {
            view.setViewsEnabled(newValue)
        }
    }
}
