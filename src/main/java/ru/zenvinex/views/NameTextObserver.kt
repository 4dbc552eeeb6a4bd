package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1ExperimentView

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class NameTextObserver(
    initialValue: String?,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<String?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
        // Same-value assignments skip the write. A null value is passed to view.ui.passengerTitle.text
        // unchanged.
        if (oldValue != newValue) {
            view.ui.passengerTitle.text = newValue
        }
    }
}
