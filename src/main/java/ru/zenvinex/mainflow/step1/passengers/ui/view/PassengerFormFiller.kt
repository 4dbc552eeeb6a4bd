/*
 * Fills the passenger form from a saved Traveller in one pass. It sets document, name, birthdate
 * and gender fields from the traveller's values. The country selector instead gets the country
 * passed to the constructor. The loyalty card selector is shown only when the caller reports it
 * available.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import androidx.core.view.isVisible
import isocodes.CountryCode
import isocodes.CountryCodes
import app.traveller2.Traveller
import ru.zenvinex.core.main.model.Country

internal class PassengerFormFiller(
    private val traveller: Traveller,
    private val view: FillPassengerStep1ExperimentView,
    private val isTelmeRoAvailable: Boolean,
    private val country: Country
) : () -> Unit {
    override fun invoke() {
        // The hint button depends on the document country and on the view's isDocumentRequired
        // flag.
        showHowSelectDocVisible(traveller.documentCountry)
        view.documentType = traveller.documentType
        view.ui.isPassportExpiredToggle.isChecked = traveller.isExpirationDateDisabled
        view.ui.passengerPassportNumber.text = traveller.documentNumber
        // When the traveller has no expiration date, the safe call clears the selector with null.
        view.ui.passportExpirationSelector.date = traveller.expirationDate?.date
        view.uiFullName.etPassengerLastName.text = traveller.lastName
        view.uiFullName.etPassengerFirstName.text = traveller.firstName
        view.ui.birthdateSelector.date = traveller.birthdate?.date
        view.setSelectedGender(traveller.gender)
        view.ui.telmeRoSelector.run {
            // When unavailable, the card selector is only hidden: its value is still set from the
            // traveller on the next line.
            isVisible = isTelmeRoAvailable
            telmeRo = traveller.mileageCard
        }
        // The country comes from the constructor argument, not from traveller.documentCountry.
        view.ui.countrySelector.country = country
    }

    private fun showHowSelectDocVisible(countryCode: CountryCode?) {
        with(view.ui.buttonShowHowSelectDoc) {
            // The button is shown only for a non-null code equal to CountryCodes.russia when a
            // document is required. For example, a null code hides it.
            isVisible = countryCode != null && CountryCode.isEqual(countryCode, CountryCodes.russia) && view.isDocumentRequired
        }
    }
}
