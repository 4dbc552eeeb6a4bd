/*
 * Delegate that mirrors a Country? into the country selector. A new value is posted through
 * view.runOnMainThread only when it differs from the selector's current country. Repeated
 * assignments therefore do nothing, and null equal to null does nothing too.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import ru.zenvinex.core.main.model.Country
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class CountryObserver(
    initial: Country?,
    private val view: FillPassengerStep1View
) : ObservableProperty<Country?>(initial) {
    override fun afterChange(property: KProperty<*>, oldValue: Country?, newValue: Country?) {
        if (newValue != view.ui.countrySelector.country)
            view.runOnMainThread { view.ui.countrySelector.country = newValue }
    }
}
