/*
 * Keeps a Country property and the country selector of two passenger views in step, one class per
 * view type. Each assignment refreshes the document fields, then passes a setter action to the
 * view only when the selector holds a different country. The constructor value never reaches
 * afterChange.
 */
package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1View
import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1ExperimentView

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import ru.zenvinex.core.main.model.Country

class CountryObserver(
    initialValue: Country?,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<Country?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Country?, newValue: Country?) {
        // Runs on every assignment and before SetCountryAction, so view.ui.countrySelector may still hold the
        // previous country here.
        view.updateDocumentFields()
        if (newValue != view.ui.countrySelector.country) {
            view.runWithoutListener(SetCountryAction(view, newValue))
        }
    }
}

/** The same, for FillPassengerStep1View. */
class Step1CountryObserver(
    initialValue: Country?,
    private val view: FillPassengerStep1View
) : ObservableProperty<Country?>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Country?, newValue: Country?) {
        view.updateDocumentFields()
        when {
            // The single-branch when acts as an if, and the view returned by apply is unused.
            newValue != view.ui.countrySelector.country -> view
                .apply { withoutListener(CountrySetterAction(this, newValue)) }
        }
    }
}
