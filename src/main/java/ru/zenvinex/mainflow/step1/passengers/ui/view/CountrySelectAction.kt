/*
 * Puts the captured country, which may be null, into the country selector, then asks the view to
 * refresh its document fields.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import ru.zenvinex.core.main.model.Country

internal class CountrySelectAction(private val view: FillPassengerStep1ExperimentView, private val country: Country?) : () -> Unit {
    override fun invoke() {
        view.ui.countrySelector.country = country
        view.updateDocumentFields()
    }
}
