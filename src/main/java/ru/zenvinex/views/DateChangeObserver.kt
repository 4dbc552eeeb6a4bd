/*
 * Property delegates that copy each assigned birth date, null included, into the
 * birthdateSelector: one for FillPassengerStep1ExperimentView and one for FillPassengerStep1View.
 * The write goes through the view's listener wrapper and is skipped when the selector already
 * shows that value.
 */
package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1View
import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1ExperimentView

import java.util.Date
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

// Helper class for date change observer
class DateChangeObserver(
    initialValue: Date?,
    private val view: FillPassengerStep1ExperimentView
) : ObservableProperty<Date?>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Date?, newValue: Date?) {
        val newDate = newValue

        // This is a Date.equals check, so assigning the date the selector already holds, or null
        // while it holds null, leaves the view untouched.
        if (newDate != view.ui.birthdateSelector.date) {
            view.runWithoutListener(SetDateAction(view, newDate))
        }
    }
}

/** The same, for FillPassengerStep1View. */
class Step1DateChangeObserver(
    initialValue: Date?,
    private val view: FillPassengerStep1View,
) : ObservableProperty<Date?>(initialValue) {

    override fun afterChange(
        property: KProperty<*>,
        oldValue: Date?,
        newValue: Date?,
    ) {
        if (newValue != view.ui.birthdateSelector.date) {
            view.withoutListener(DateSetterAction(view, newValue))
        }
    }
}
