package ru.zenvinex.views

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import ru.zenvinex.api.booking.model.milarex.TelmeRo

class TelmeRoObserver(
    initialValue: TelmeRo?,
    private val view: FillPassengerStep1View,
) : ObservableProperty<TelmeRo?>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: TelmeRo?, newValue: TelmeRo?) {
        when {
            // Writes to j only when the card differs by equals from what j shows, so j's own value
            // is not written back.
            newValue != view.getUiBinding().j.getTelmeRo() -> view
                .apply { runSilentlyFor(SetTelmeRoAction(this, newValue)) }
        }
    }
}
