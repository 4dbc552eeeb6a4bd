/*
 * Callback taking a Country and assigning it straight to countrySelector, without comparing it to
 * the current selection.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import ru.zenvinex.core.main.model.Country

class SetCountryAction(
    private val view: FillPassengerStep1ExperimentView,
) : (Country) -> Unit {
    override fun invoke(country: Country) {
        view.ui.countrySelector.country = country
    }
}
