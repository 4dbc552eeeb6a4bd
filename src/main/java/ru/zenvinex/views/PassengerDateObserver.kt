package ru.zenvinex.views

import java.util.Date
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PassengerDateObserver(
    initialValue: Date?,
    private val view: FillPassengerStep1View,
) : ObservableProperty<Date?>(initialValue) {

    /**
     * Runs on every assignment, even when the value is unchanged.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Date?, newValue: Date?) {
        when {
            // Pushes the date into p only when p shows a different value, so a date read from p is
            // not written back.
            newValue != view.getUiBinding().p.getDate() -> view
                .apply { runSilentlyFor(DatePickerSetterAction(this, newValue)) }
        }
    }
}
