/*
 * Delegate that mirrors a Date? into passportExpirationSelector. The write is posted through
 * view.runOnMainThread only when it differs from the selector's current date, so equal dates skip
 * the update.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import java.util.Date
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ExpirationDateObserver(
    initial: Date?,
    private val view: FillPassengerStep1View
) : ObservableProperty<Date?>(initial) {
    override fun afterChange(property: KProperty<*>, oldValue: Date?, newValue: Date?) {
        if (newValue != view.ui.passportExpirationSelector.date)
            view.runOnMainThread { view.ui.passportExpirationSelector.date = newValue }
    }
}
