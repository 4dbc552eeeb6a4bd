package ru.zenvinex.views

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import ru.zenvinex.core.main.model.Country

class CountryObserver(
    initialValue: Country?,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<Country?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Country?, newValue: Country?) {
        // Runs on every assignment and before SetCountryAction, so view.ui.e may still hold the
        // previous country here.
        refreshDocumentFields(view)
        if (newValue != view.ui.e.country) {
            runWithoutListenerFrom(view, SetCountryAction(view, newValue))
        }
    }
}

/** The same, for FillPassengerStep1View. */
class Step1CountryObserver(
    initialValue: Country?,
    private val view: FillPassengerStep1View
) : ObservableProperty<Country?>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Country?, newValue: Country?) {
        // Fields are refreshed first, on every assignment.
        view.refreshDocumentFields()
        when {
            // Then e is set silently, and only if it shows a different country.
            newValue != view.getUiBinding().e.getCountry() -> view
                .apply { runSilentlyFor(CountrySetterAction(this, newValue)) }
        }
    }
}
