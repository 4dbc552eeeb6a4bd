package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1View
import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1ExperimentView

import androidx.core.view.isVisible
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import ru.zenvinex.core.main.model.Country
import android.view.View

// Shows or hides the document fields together.
class DocumentFieldsVisibilityObserver(
    initialValue: Boolean,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        val visible = newValue
        // All four views share one flag. view.ui.buttonShowHowSelectDoc additionally needs a non-null view.ui.countrySelector.country
        // that Country.isRussia accepts, read at this moment only.
        view.ui.documentTypeSelector.isVisible = visible
        view.ui.passengerPassportNumber.isVisible = visible
        view.ui.passportExpirationSelector.isVisible = visible
        view.ui.isPassportExpiredToggle.isVisible = visible
        // The "how to select a document" button is shown only when Russia is selected.
        view.ui.buttonShowHowSelectDoc.isVisible = visible &&
            view.ui.countrySelector.country.let { it != null && with(Country) { it.isRussia() } }
    }
}

/** The same for the plain passenger card. */
class DocumentFieldsVisibilityObserver2(
    initialValue: Boolean,
    private val view: FillPassengerStep1View,
) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        view.ui.apply {
            // The document type, number, expiration date and toggle always share this visibility.
            val isVisible = if (newValue) View.VISIBLE else View.GONE
            documentTypeSelector.visibility = isVisible
            passengerPassportNumber.visibility = isVisible
            passportExpirationSelector.visibility = isVisible
            isPassportExpiredToggle.visibility = isVisible

            val country: Country? = countrySelector.country
            // The hint button shows only while the fields are visible and the selector holds a
            // country for which isRussia is true.
            val showButton = newValue && country != null && with(Country) { country.isRussia() }
            buttonShowHowSelectDoc.visibility = if (showButton) View.VISIBLE else View.GONE
        }
    }
}
