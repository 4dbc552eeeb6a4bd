/*
 * A property delegate that writes a new date into the passport expiration selector. The write goes
 * through the view's withoutListener with a DatePickerSetterAction.
 */
package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1View

import java.util.Date
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PassengerDateObserver(
    initialValue: Date?,
    private val view: FillPassengerStep1View,
) : ObservableProperty<Date?>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Date?, newValue: Date?) {
        when {
            // Compares with the selector's current date rather than with oldValue, so a date
            // already on screen is not written again. Null goes through the same check.
            newValue != view.ui.passportExpirationSelector.date -> view
                .apply { withoutListener(DatePickerSetterAction(this, newValue)) }
        }
    }
}
