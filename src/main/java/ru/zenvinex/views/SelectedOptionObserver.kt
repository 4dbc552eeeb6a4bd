/*
 * Caches a passenger type value on the view and calls updateMiddleNameState when the value differs
 * from the cached one.
 */
package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1ExperimentView

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.booking.passengers2.model.PassengerType as MiddleNameState

class SelectedOptionObserver(
    initialValue: MiddleNameState,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<MiddleNameState>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: MiddleNameState, newValue: MiddleNameState) {
        if (view.lastMiddleNameState != newValue) {
            // The cache is written before updateMiddleNameState runs, and equal values never reach
            // it.
            view.lastMiddleNameState = newValue
            view.updateMiddleNameState()
        }
    }
}
