package ru.zenvinex.views

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import passengerform.MiddleNameState

class SelectedOptionObserver(
    initialValue: MiddleNameState,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<MiddleNameState>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: MiddleNameState, newValue: MiddleNameState) {
        // Compares with view.lastMiddleNameState, not oldValue. It is stored before
        // applyMiddleNameStateOf runs, so that call sees the new state.
        if (view.lastMiddleNameState != newValue) {
            view.lastMiddleNameState = newValue
            view.applyMiddleNameStateOf()
        }
    }
}
