/*
 * Delegate holding a Citizenship? value. When the value differs from view.lastContactState, it
 * stores the value there and calls view.updateContactState directly on the calling thread, without
 * runOnMainThread.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import app.booking.passengers2.model.Citizenship
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SelectionObserver(
    initial: Citizenship?,
    private val view: FillPassengerStep1View
) : ObservableProperty<Citizenship?>(initial) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Citizenship?,
        newValue: Citizenship?
    ) {
        if (view.lastContactState != newValue) {
            view.lastContactState = newValue
            view.updateContactState()
        }
    }
}
