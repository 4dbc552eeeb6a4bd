/*
 * Delegate for a nullable Date that applies a value differing by equals from
 * passportExpirationSelector's date with DateFieldUpdater inside view.runWithoutListener; matching
 * values, null included, are ignored.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import java.util.Date
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PassportExpirationBinding(
    initialValue: Date?,
    private val view: FillPassengerStep1ExperimentView,
) :
    ObservableProperty<Date?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Date?, newValue: Date?) {
        if (newValue != view.ui.passportExpirationSelector.date) {
            view.runWithoutListener(DateFieldUpdater(view, newValue))
        }
    }
}
