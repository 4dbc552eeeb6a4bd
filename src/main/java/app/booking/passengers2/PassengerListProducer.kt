/*
 * Turns booking streams into a list of TravellerItem rows. Each time any source emits,
 * combineLatest rebuilds every row from the newest values. For each row it works out the age
 * group, title, infant note, editability, filtered errors and visibility flags. Errors are not
 * taken from the event itself. They are read from the shared ValidationErrorsStore at emission
 * time, so the store must already hold the new errors when it signals.
 */
package app.booking.passengers2

import adapter.DiffItem
import app.core.DateUtils
import app.core.text.Content
import app.core.text.Text
import app.localization2.LocalizationSettingProvider
import app.suggest.CountryByCodeSource
import app.traveller.AgeGroup
import app.traveller.resolveAgeGroup
import app.traveller2.TravellerGroup
import booking.flow2.InsuranceStrings
import ru.zenvinex.core.main.model.BookingToken
import isocodes.CountryCodes
import passenger.documents.validation.Passenger as Passenger2
import ru.zenvinex.api.account.model.account_get.Passenger
import ru.zenvinex.core.main.model.getPassengerAgeGroup
import app.booking.passengers2.model.SegmentsState
import stepone.StepOneValidationParams
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/** Combines stateful booking data into an indexed list of traveller items. */
class PassengerListProducer(
    private val notebookPassengersProducer: Observable<List<Passenger>>,
    private val isBookingAlreadyReserved: Observable<Boolean>,
    private val isEditable: Boolean,
    private val stepOneValidationParams: Observable<StepOneValidationParams>,
    private val travellersState: Observable<TravellerGroup>,
    private val segmentsState: Observable<SegmentsState>,
    private val getCountryByCodeUseCase: CountryByCodeSource,
    private val bookingToken: BookingToken?,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
    private val validationErrorsStore: ValidationErrorsStore,
    private val getRequiredFields: () -> Set<Passenger2.RequiredField>,
    private val isMileageCardAllowed: () -> Boolean,
    private val isFioLocaleValidationDisabled: Boolean
) {

    /**
     * Only infants get a note. Rail plus plane gives the combined note, plane alone the plain
     * note, and rail alone or neither gives null.
     */
    private fun buildInfantNote(ageType: AgeGroup, segmentsState: SegmentsState): Text? {
        return if (ageType == AgeGroup.INFANT) {
            when {
                segmentsState.rzdIncluded && segmentsState.planeIncluded ->
                    Text.factory.ofResource(InsuranceStrings.infantNoteCombined)
                segmentsState.planeIncluded -> Text.factory.ofResource(InsuranceStrings.infantNote)
                else -> null
            }
        } else {
            null
        }
    }

    /**
     * Rail-only trips use railway age labels, and any trip with a plane uses the air labels.
     */
    private fun buildPassengerLabel(
        index: Int, ageType: AgeGroup, segmentsState: SegmentsState
    ): Text {
        val traveller = when {
            !segmentsState.planeIncluded && segmentsState.rzdIncluded -> when (ageType) {
                AgeGroup.ADULT -> InsuranceStrings.railwayAdult
                AgeGroup.CHILD -> InsuranceStrings.railwayChild
                AgeGroup.INFANT -> InsuranceStrings.railwayInfant
            }
            else -> when (ageType) {
                AgeGroup.ADULT -> InsuranceStrings.adult
                AgeGroup.CHILD -> InsuranceStrings.child
                AgeGroup.INFANT -> InsuranceStrings.infant
            }
        }
        // The index is zero-based and shown plus one: index 0, adult gives "<passenger> 1
        // (<adult>)".
        return Text.factory.ofString(
            "%s %s (%s)", Content.factory.ofResource(InsuranceStrings.passenger), Content.factory.ofNumber(index + 1),
            Content.factory.ofResource(traveller)
        )
    }

    private fun isReservationAllowed(
        isAlreadyReserved: Boolean,
        segmentsState: SegmentsState
    ): Boolean {
        // && binds before ||, so this reads (isEditable && no rail) || not reserved. Not yet
        // reserved means always editable. Once reserved, an editable trip with no rail segment
        // still is, and a trip with rail is not.
        return isEditable && !segmentsState.rzdIncluded || !isAlreadyReserved
    }

    fun observePassengers(
        actionDispatcher: (IndexedField) -> Unit
    ): Observable<List<TravellerItem>> {
        // combineLatest waits until every source has emitted once. startWith(Unit) lets the error
        // stream count as emitted before any error changes. The 100 ms debounce merges bursts of
        // error updates into one rebuild.
        return Observable.combineLatest(
            travellersState,
            isBookingAlreadyReserved,
            notebookPassengersProducer,
            stepOneValidationParams,
            segmentsState,
            validationErrorsStore.errorsChanges.startWith(Unit).debounce(100, TimeUnit.MILLISECONDS)
        ) { travellers, isBookingAlreadyReserved, notebookPassengers, stepOneValidationParams, segmentsState, _ ->
            val requiredFields = getRequiredFields()
            // True only for rail-only trips. It is passed to resolveAgeGroup for the row's age
            // type.
            val hasInfant = segmentsState.rzdIncluded && !segmentsState.planeIncluded
            // Filtered once per emission and then indexed by traveller.index for each row.
            val filteredErrors = NameErrorFilter.getFilteredErrors(
                validationErrorsStore,
                isFioLocaleValidationDisabled
            )
            travellers.map { traveller ->
                val ageType = resolveAgeGroup(traveller.declaredPassengerAge, hasInfant)
                val travellerErrors = filteredErrors[traveller.index]
                // Compares against the traveller's age group resolved with false, not with
                // hasInfant. A notebook passenger matches when the age group from their parsed
                // birthday and the restricted countries equals it.
                val isNotebookPassenger = notebookPassengers.any { passenger ->
                    passenger.birthday?.let(DateUtils::parseIsoDate).getPassengerAgeGroup(
                        stepOneValidationParams.restrictedCountries
                    ) == resolveAgeGroup(traveller.declaredPassengerAge, false)
                }
                val itemIndex = DiffItem.ItemIndex(0, traveller.index)
                // The country is looked up with blockingGet, so the combiner waits for that lookup
                // on each row and each emission.
                TravellerItem(
                    id = itemIndex,
                    isEditable = isReservationAllowed(
                        isAlreadyReserved = isBookingAlreadyReserved,
                        segmentsState = segmentsState
                    ),
                    title = buildPassengerLabel(
                        index = traveller.index, ageType = ageType, segmentsState = segmentsState
                    ),
                    subTitle = buildInfantNote(
                        ageType = ageType, segmentsState = segmentsState
                    ),
                    actionDispatcher = actionDispatcher,
                    traveller = traveller,
                    errors = travellerErrors.values.flatten(),
                    isPassengerContactVisible = segmentsState.rzdIncluded && traveller.index != 0 &&
                            Passenger2.RequiredField.PASSENGER_CONTACT_INFO in requiredFields,
                    isUkraineWarningInfoVisible = segmentsState.needMigrationRegistration &&
                            CountryCodes.isUkraine(traveller.documentCountry),
                    country = getCountryByCodeUseCase(traveller.documentCountry.getCode(), bookingToken).blockingGet(),
                    fullNamePlaceholderVisible = isNonRestrictedCurrency(),
                    isMileageCardAllowed = isMileageCardAllowed(),
                    isAddingFromNotebookAvailable = isNotebookPassenger,
                    isDocumentRequired = Passenger2.RequiredField.DOCUMENT in requiredFields,
                    isMiddleNameRequired = Passenger2.RequiredField.MIDDLE_NAME in requiredFields,
                )
            }
        }
    }

    /**
     * The full-name placeholder is hidden when the localization currency is any of the five listed
     * codes.
     */
    private fun isNonRestrictedCurrency(): Boolean = getLocalizationStateUseCase()
        .currencyCode.getCode().let { currency ->
            currency != "UAH" &&
                    currency != "UZS" &&
                    currency != "AZN" &&
                    currency != "KGS" &&
                    currency != "AMD"
        }
}
