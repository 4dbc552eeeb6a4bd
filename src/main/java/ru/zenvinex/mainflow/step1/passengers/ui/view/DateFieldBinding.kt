/*
 * Delegate for a nullable Date that is compared by equals with birthdateSelector's date; only a
 * differing value, null included, goes to DateSetter inside view.runWithoutListener.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import java.util.Date
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class DateFieldBinding(
    initialValue: Date?,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<Date?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Date?, newValue: Date?) {
        if (newValue != view.ui.birthdateSelector.date) {
            view.runWithoutListener(DateSetter(view, newValue))
        }
    }
}
