/*
 * A property delegate that copies a passenger type, imported here as MiddleNameState, into the
 * view's lastMiddleNameState and then asks the view to refresh its middle-name state.
 */
package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1View

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.booking.passengers2.model.PassengerType as MiddleNameState

class PassengerTypeObserver(
    initialValue: MiddleNameState?,
    private val view: FillPassengerStep1View,
) : ObservableProperty<MiddleNameState?>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: MiddleNameState?, newValue: MiddleNameState?) {
        when {
            // Compares with the view's stored state rather than with oldValue. Setting a value the
            // view already holds, null included, triggers no update.
            view.lastMiddleNameState != newValue -> {
                view.lastMiddleNameState = newValue
                view.updateMiddleNameState()
            }
        }
    }
}
