/*
 * Function object that writes any Country?, null included, straight into the country selector with
 * no equality check.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import ru.zenvinex.core.main.model.Country

class CountrySetter(
    private val view: FillPassengerStep1View
    ) : (Country?) -> Unit {
    override fun invoke(country: Country?) {
        view.ui.countrySelector.country = country
    }
}
