package ru.zenvinex.views

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import passengerform.MiddleNameState

class PassengerTypeObserver(
    initialValue: MiddleNameState?,
    private val view: FillPassengerStep1View,
) : ObservableProperty<MiddleNameState?>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: MiddleNameState?, newValue: MiddleNameState?) {
        when {
            // Compares against the stored state, not oldValue, so repeating the stored value
            // triggers no store or update.
            view.getStoredMiddleNameState() != newValue -> {
                // The value is stored before getUpdatedMiddleNameState is called.
                view.storeMiddleNameState(newValue)
                view.getUpdatedMiddleNameState()
            }
        }
    }
}
