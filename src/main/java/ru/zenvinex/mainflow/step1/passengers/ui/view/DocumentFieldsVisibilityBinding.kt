/*
 * Delegate for a Boolean that shows or hides the document inputs on every assignment, whether or
 * not the value changed.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import androidx.core.view.isVisible
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import ru.zenvinex.core.main.model.Country

class DocumentFieldsVisibilityBinding(
    initialValue: Boolean,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        view.ui.documentTypeSelector.isVisible = newValue
        view.ui.passengerPassportNumber.isVisible = newValue
        // The expiration date and the expired toggle appear only when the flag is set and the
        // current documentType has an expiry date.
        view.ui.passportExpirationSelector.isVisible = newValue && view.documentType.hasExpireDate
        view.ui.isPassportExpiredToggle.isVisible = newValue && view.documentType.hasExpireDate
        // A null country makes the let return null, which is not true, so the button stays hidden.
        view.ui.buttonShowHowSelectDoc.isVisible =
            newValue && view.ui.countrySelector.country?.let { with(Country) { it.isRussia() } } == true
    }
}
