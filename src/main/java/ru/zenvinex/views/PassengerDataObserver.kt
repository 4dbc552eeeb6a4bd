package ru.zenvinex.views

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import passengerform.ContactState

class PassengerDataObserver(
    initialValue: ContactState?,
    private val view: FillPassengerStep1View,
) : ObservableProperty<ContactState?>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: ContactState?, newValue: ContactState?) {
        when {
            // Compares against the stored state, not oldValue, so repeating the stored value
            // triggers no store or update.
            view.getStoredContactState() != newValue -> {
                // The value is stored before getUpdatedContactState is called.
                view.storeContactState(newValue)
                view.getUpdatedContactState()
            }
        }
    }
}
