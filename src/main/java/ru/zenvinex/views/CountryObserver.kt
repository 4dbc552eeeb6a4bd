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
