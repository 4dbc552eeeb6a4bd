/*
 * Delegate for a nullable Country that applies a new value through CountrySelectAction inside
 * view.runWithoutListener.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import ru.zenvinex.core.main.model.Country

class CountryBinding(
    initialValue: Country?,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<Country?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Country?, newValue: Country?) {
        // Compares with countrySelector's current country, so a value it already shows, null
        // included, changes nothing.
        if (newValue != view.ui.countrySelector.country) {
            view.runWithoutListener(CountrySelectAction(view, newValue))
        }
    }
}
