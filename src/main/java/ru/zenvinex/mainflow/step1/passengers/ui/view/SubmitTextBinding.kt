/*
 * Delegate for a nullable String that writes it to passengerTitle only when it differs from the
 * previous property value, not from the text the view shows.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SubmitTextBinding(
    initialValue: String?,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<String?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
        if (oldValue != newValue) {
            view.ui.passengerTitle.text = newValue
        }
    }
}
