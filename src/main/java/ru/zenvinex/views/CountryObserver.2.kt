package ru.zenvinex.views

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import ru.zenvinex.core.main.model.Country

class CountryObserver(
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
