/*
 * Delegate that forwards a PassengerType? to the middle-name handling. view.lastMiddleNameState
 * keeps the last value seen. Only a different value is copied into view.middleNameState and
 * applied through updateMiddleNameState.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import app.booking.passengers2.model.PassengerType
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PassengerTypeObserver(
    initial: PassengerType?,
    private val view: FillPassengerStep1View
) : ObservableProperty<PassengerType?>(initial) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: PassengerType?,
        newValue: PassengerType?
    ) {
        if (view.lastMiddleNameState != newValue) {
            // This is recorded outside the posted block, so the next assignment compares against
            // it no matter when that block runs.
            view.lastMiddleNameState = newValue
            view.runOnMainThread {
                view.middleNameState = newValue
                view.updateMiddleNameState()
            }
        }
    }
}
