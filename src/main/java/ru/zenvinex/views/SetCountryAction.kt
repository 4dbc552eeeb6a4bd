/*
 * A deferred action: constructing it changes nothing, and invoking it writes the captured country,
 * possibly null, into the view's countrySelector.
 */
package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1ExperimentView

import ru.zenvinex.core.main.model.Country

// Helper class for setting country
internal class SetCountryAction(
    private val view: FillPassengerStep1ExperimentView,
    private val country: Country?
) : () -> Unit {
    override fun invoke() {
        view.ui.countrySelector.country = country
    }
}
