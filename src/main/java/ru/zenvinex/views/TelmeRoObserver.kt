package ru.zenvinex.views

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import ru.zenvinex.api.booking.model.milarex.TelmeRo

class TelmeRoObserver(
    initialValue: TelmeRo?,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<TelmeRo?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: TelmeRo?, newValue: TelmeRo?) {
        // Equality with view.ui.j.telmeRo skips redundant writes. Null takes part in the
        // comparison, so null is passed on too.
        if (newValue != view.ui.j.telmeRo) {
            runWithoutListenerFrom(view, ApplyTelmeRoAction(view, newValue))
        }
    }
}
