/*
 * A property delegate that copies a citizenship value, imported here as ContactState, into the
 * view's lastContactState and then asks the view to refresh its contact state.
 */
package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1View

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.booking.passengers2.model.Citizenship as ContactState

class PassengerDataObserver(
    initialValue: ContactState?,
    private val view: FillPassengerStep1View,
) : ObservableProperty<ContactState?>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: ContactState?, newValue: ContactState?) {
        when {
            // Compares with the view's stored state rather than with oldValue. Setting a value the
            // view already holds, null included, causes no refresh.
            view.lastContactState != newValue -> {
                view.lastContactState = newValue
                view.updateContactState()
            }
        }
    }
}
