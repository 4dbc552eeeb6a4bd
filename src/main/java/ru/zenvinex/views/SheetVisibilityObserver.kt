/*
 * A property delegate that passes the new flag to the view's updateEditableState whenever the
 * value actually changes.
 */
package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1View

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SheetVisibilityObserver(
    initialValue: Boolean,
    private val view: FillPassengerStep1View
) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        when {
            // Setting the same value twice causes only one update. The initial value causes none,
            // because afterChange runs only on assignment.
            oldValue != newValue -> view.updateEditableState(newValue)
        }
    }
}
