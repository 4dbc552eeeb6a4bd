/*
 * Pushes a new expiration date to the passport expiration selector only when it differs from the
 * selector's date.
 */
package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1ExperimentView

import java.util.Date
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PassportExpirationObserver(
    initialValue: Date?,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<Date?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Date?, newValue: Date?) {
        // Date equality compares milliseconds, and null passes through when the selector holds a
        // date.
        if (newValue != view.ui.passportExpirationSelector.date) {
            view.runWithoutListener(SetSecondDateAction(view, newValue))
        }
    }
}
