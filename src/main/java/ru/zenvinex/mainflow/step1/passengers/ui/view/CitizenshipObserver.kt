/*
 * Delegate holding a Gender? value. When an assignment differs from view.gender, it sets
 * view.selectedGender through view.runOnMainThread. Values equal to view.gender cause no UI write.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import app.traveller.Gender
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class CitizenshipObserver(
    initial: Gender?,
    private val view: FillPassengerStep1View
) : ObservableProperty<Gender?>(initial) {
    override fun afterChange(property: KProperty<*>, oldValue: Gender?, newValue: Gender?) {
        if (newValue != view.gender)
            view.runOnMainThread { view.selectedGender = newValue }
    }
}
