/*
 * Delegate that pushes a Date? into birthdateSelector through view.runOnMainThread. It skips the
 * write when the selector already holds an equal date; Date equality compares the millisecond time
 * value.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import java.util.Date
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class DateFieldObserver(
    initial: Date?,
    private val view: FillPassengerStep1View
) : ObservableProperty<Date?>(initial) {
    override fun afterChange(property: KProperty<*>, oldValue: Date?, newValue: Date?) {
        if (newValue != view.ui.birthdateSelector.date)
            view.runOnMainThread { view.ui.birthdateSelector.date = newValue }
    }
}
