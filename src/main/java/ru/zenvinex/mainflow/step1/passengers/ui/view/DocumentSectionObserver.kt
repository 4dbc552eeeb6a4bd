/*
 * Delegate that shows or hides the document block on every assignment. The type selector and the
 * number field follow the flag directly. The expiry widgets and the help button also need extra
 * conditions to appear.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import androidx.core.view.isVisible
import ru.zenvinex.core.main.model.Country
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class DocumentSectionObserver(
    initial: Boolean,
    private val view: FillPassengerStep1View
) : ObservableProperty<Boolean>(initial) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        view.ui.documentTypeSelector.isVisible = newValue
        view.ui.passengerPassportNumber.isVisible = newValue
        // The expiry selector and toggle appear only if the section is shown and view.documentType
        // has hasExpireDate.
        view.ui.passportExpirationSelector.isVisible =
            newValue && view.documentType.hasExpireDate
        view.ui.isPassportExpiredToggle.isVisible =
            newValue && view.documentType.hasExpireDate
        // The help button needs a country where isRussia() is true. A null country gives null,
        // which fails the == true test.
        view.ui.buttonShowHowSelectDoc.isVisible =
            newValue && view.ui.countrySelector.country?.let { with(Country) { it.isRussia() } } == true
    }
}
