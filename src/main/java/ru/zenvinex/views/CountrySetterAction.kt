/*
 * Deferred action that, when invoked, assigns a possibly null country to the view's country
 * selector.
 */
package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1View

import ru.zenvinex.core.main.model.Country

internal class CountrySetterAction(
    private val view: FillPassengerStep1View,
    private val country: Country?,
) : () -> Unit {

    override fun invoke() {
        view.ui.countrySelector.country = country
    }
}
