/*
 * Caches a citizenship value on the view and refreshes the contact fields when that value changes.
 */
package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1ExperimentView

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.booking.passengers2.model.Citizenship as ContactState

class OptionObserver(
    initialValue: ContactState,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<ContactState>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: ContactState, newValue: ContactState) {
        // The new value is compared with the view's cached value rather than with oldValue, and it
        // is stored before updateContactFields runs.
        if (view.lastContactState != newValue) {
            view.lastContactState = newValue
            view.updateContactFields()
        }
    }
}
