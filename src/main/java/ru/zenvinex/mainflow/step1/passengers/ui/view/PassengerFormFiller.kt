package ru.zenvinex.mainflow.step1.passengers.ui.view

import androidx.core.view.isVisible
import isocodes.CountryCode
import isocodes.CountryCodes
import app.traveller2.Traveller
import ru.zenvinex.core.main.model.Country

/**
 * Fills the whole form from a saved traveller in one call.
 */
internal class PassengerFormFiller(
    private val traveller: Traveller,
    private val view: FillPassengerStep1ExperimentView,
    private val isTelmeRoAvailable: Boolean,
    private val country: Country
) : () -> Unit {
    override fun invoke() {
        showHowSelectDocVisible(traveller.documentCountry)
        view.setDocumentType(traveller.documentType)
        uiOf(view).switchCompat.isChecked = traveller.expirationDateDisabled
        uiOf(view).textInput.text = traveller.documentNumber
        uiOf(view).secondDateInput.date = traveller.expirationDate?.date
        uiFullNameOf(view).firstNameInput.text = traveller.lastName
        uiFullNameOf(view).lastNameInput.text = traveller.firstName
        uiOf(view).dateInput.date = traveller.birthdate
        selectedGenderOf(view, traveller.gender)
        // When cards are unavailable the selector is hidden but still receives the traveller's
        // card.
        uiOf(view).telmeRoSelector.run {
            isVisible = isTelmeRoAvailable
            telmeRo = traveller.telmeRo
        }
        uiOf(view).countrySelection.country = country
    }

    private fun showHowSelectDocVisible(countryCode: CountryCode?) {
        with(uiOf(view).buttonShowHowSelectDoc) {
            // Shown only for a Russian document country on a form that requires a document.
            isVisible = countryCode.isEqual(CountryCodes.russia) && view.isDocumentRequired
        }
    }
}
