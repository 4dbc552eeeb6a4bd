package app.booking.passengers2

import androidx.lifecycle.MutableLiveData
import passenger.documents.validation.RequiredFields
import app.suggest.GetCountryByCodeUseCase
import app.transport.codes.airlineCode
import app.passenger.FieldType
import app.documents.AcceptableDocuments
import app.traveller.AgeGroup
import app.traveller.BirthDay
import app.traveller.DocumentExpireDate
import app.traveller.Gender
import app.traveller.PassengersCount
import app.traveller.ageGroupAt
import app.traveller.toAgeGroup
import app.orders.di.OrdersComponent
import booking.search.Carriage
import app.ui.helpers.SingleLiveEvent
import isocodes.toCountryCode
import account.session.Account
import app.passengers3.RailwayData
import app.passengers3.RailwayStore
import app.traveller2.Traveller
import app.traveller2.TravellerComponent
import app.traveller2.Travellers
import app.traveller2.TravellersStore
import app.seatmap.action.CarriageBySegment
import app.seatmap.action.UpdatePassengersData
import api.contract.FeatureToggles
import core.result.LoadableState
import app.core.DateFormatter
import app.core.DisposableBag
import app.core.DisposableHolder
import mg0.toAcceptableDocument
import oa0.PassengersAnalytics
import pa0.DocumentTypeSelection
import pa0.TelmeRoParams
import pa0.PassengersPresenterState
import passenger2.FilledPassenger
import passenger2.RailwayPassenger
import passenger2.UninitializedPassenger
import app.core.text.TextValue
import booking.flow2.Strings
import app.documents.DocumentTypesProvider
import app.documents.availableDocumentTypes
import value.types.Email
import value.types.toPhoneNumber
import ru.zenvinex.api.account.model.account_get.Passenger
import ru.zenvinex.api.booking.model.PassengersCountJson
import ru.zenvinex.core.main.model.Birthdate
import ru.zenvinex.core.main.model.BookingToken
import ru.zenvinex.core.main.model.Country
import ru.zenvinex.core.main.model.ItinerarySegmentIndex
import ru.zenvinex.core.main.model.PassengerIndex
import sa0.StartNewSearchForUkraineCitizenshipUseCase
import tg0.FormConfig
import app.carriage4.toRailwayCarriages
import app.localization2.LocalizationSettingProvider
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class PassengersPresenter(
    private val args: FormContext,
    private val passengersSessionComponent: TravellerComponent,
    railwayComponent: OrdersComponent,
    isBookingAlreadyReserved: we.o_2<Boolean>,
    private val telmeRoHandler: TelmeRoStore,
    private val analytics: PassengersAnalytics,
    private val getCountryByCodeUseCase: GetCountryByCodeUseCase,
    getLocalizationStateUseCase: LocalizationSettingProvider,
    private val startNewSearchForUkraineCitizenshipUseCase: StartNewSearchForUkraineCitizenshipUseCase,
    private val closeStep1: () -> Unit,
    private val getBookingToken: () -> BookingToken?,
    private val getAvailableDocumentsFromResponse: () -> Set<AcceptableDocuments>,
    private val availableDocumentsFromResponseChanged: we.o_2<Set<AcceptableDocuments>>,
    private val getLastDepartureDate: () -> Date?,
    private val openCountryOfOriginSelector: we.j_2<Country>,
    private val carriageBySegment: Map<ItinerarySegmentIndex, Carriage.Selection>,
) : TravellerViewModel, FormContext, DisposableHolder {
    private var isInternational: Boolean = false
    private var isTelmeRoAvailable: Boolean = false
    private var isRailway: Boolean = false
    private val disposables = DisposableBag()
    private val fieldValidation = ValidationState(args.passengersCount())
    private val itemsData = MutableLiveData<List<TravellerItem>>()
    private val documentNotRequiredData = MutableLiveData(false)
    private var savedPassengers: List<Passenger> = emptyList()
    private var acceptableDocumentTypes: Set<AcceptableDocuments> = setOf(AcceptableDocuments.PASSPORT)
    private var requiredFields: Set<RequiredFields.Field> = emptySet()
    private val dialogEvents = SingleLiveEvent<DialogType>()
    private val documentTypeEvents = SingleLiveEvent<DocumentTypeSelection>()
    private val savedPassengersEvents = SingleLiveEvent<Pair<Int, List<Passenger>>>()
    private val railwayStore: RailwayStore = railwayComponent.railwayStore()
    private val travellersStore: TravellersStore = passengersSessionComponent.travellersStore()
    private val travellersChanges: we.o_2<Travellers> =
        travellersStore.changes().F0 { travellersStore.travellers() }
    private val segmentsStateSubject: vf.a_2<PassengersPresenterState> =
        vf.a_2.createDefault(PassengersPresenterState(false, false, false))

    // Saved passengers of the account whose document type is acceptable for this booking
    private val savedPassengersObservable: we.o_2<List<Passenger>> =
        we.o_2.combineLatest(
            getAccount().passengersChanges(),
            availableDocumentsFromResponseChanged,
        ) { passengers: List<Passenger>, acceptableDocuments: Set<AcceptableDocuments> ->
            savedPassengers =
                passengers.filter { passenger ->
                    val documentType = toAcceptableDocument(passenger.documentType)
                    // Passport holders are always offered, even when the response does not list
                    // passports as acceptable.
                    documentType in acceptableDocuments || documentType == AcceptableDocuments.PASSPORT
                }
            savedPassengers
        }
            .distinctUntilChanged()
            .startWith(emptyList())

    private val itemsBuilder: TravellerItemsBuilder
    private val formController: PassengerFormController

    init {
        val compactItemsEnabled = features().passengerForm().isCompactItemsEnabled()
        val strictValidationEnabled = features().passengerForm().isStrictValidationEnabled()
        val formConfigChanges = passengersSessionComponent.formConfigHolder().observe()
        val bookingToken = getBookingToken()
        val validation = validationState()
        itemsBuilder =
            TravellerItemsBuilder(
                savedPassengersObservable,
                isBookingAlreadyReserved,
                compactItemsEnabled,
                formConfigChanges,
                travellersChanges,
                segmentsStateSubject,
                getCountryByCodeUseCase,
                bookingToken,
                getLocalizationStateUseCase,
                validation,
                { requiredFields },
                { isTelmeRoAvailable },
                strictValidationEnabled,
            )
        formController =
            PassengerFormController(
                passengersSessionComponent.travellersStore(),
                passengersSessionComponent.formConfigHolder(),
                validationState(),
                getAvailableDocumentsFromResponse,
            ) { requiredFields }
        // Subscriptions are set up before the store is reset below, and both need itemsBuilder and
        // formController to be assigned first.
        subscribeToChanges()
        initTravellers()
    }

    private fun toRailwayPassenger(
        index: Int,
        traveller: Traveller,
    ): RailwayPassenger {
        val passengerIndex = PassengerIndex(index)
        // An empty traveller still keeps its index, so the railway list stays aligned with
        // traveller positions.
        if (traveller.isEmpty) {
            return UninitializedPassenger(passengerIndex)
        }
        val middleName = traveller.middleName
        return FilledPassenger(
            passengerIndex,
            traveller.firstName,
            traveller.lastName,
            if (traveller.hasMiddleName) middleName else null,
            traveller.gender,
            Birthdate(traveller.birthdate!!),
            toCountryCode(traveller.documentCountry),
        )
    }

    // Saved passengers of the same age group as the traveller at [index] that are not already filled in elsewhere
    private fun getSavedPassengersFor(index: Int): List<Passenger> {
        // The traveller at index itself is excluded, so the person already in this slot can still
        // be picked again.
        val otherTravellers =
            travellersStore.travellers().filterIndexed { i, traveller ->
                !traveller.isEmpty() && i != index
            }
        val ageGroup = toAgeGroup(travellersStore.travellers().get(index).passengerType, false)
        // Age groups are taken at the last departure date, so a child who has a birthday during
        // the trip is matched by their age at that date; a null date throws.
        val lastDepartureDate = getLastDepartureDate()!!
        return savedPassengers
            .filter { passenger ->
                val passengerAgeGroup =
                    passenger.birthday
                        ?.let { DateFormatter.parseServerDate(it) }
                        ?.let { ageGroupAt(BirthDay(it).value(), lastDepartureDate) }
                        ?: AgeGroup.ADULT
                ageGroup == passengerAgeGroup
            }
            .filter { passenger ->
                otherTravellers.none { isSamePerson(passenger, it) }
            }
    }

    private fun isSamePerson(
        passenger: Passenger,
        traveller: Traveller,
    ): Boolean {
        val gender = traveller.gender
        // Maps the traveller gender to the saved passenger's "m"/"f" codes; a traveller with no
        // gender matches only a passenger with no gender.
        val travellerGender = if (gender != null) (if (gender == Gender.MALE) "m" else "f") else null
        if (passenger.gender != travellerGender) {
            return false
        }
        // Names are compared case-insensitively with Locale.ROOT, so the device locale's casing
        // rules cannot change the result; a missing saved name matches only an empty traveller
        // name.
        val firstName = (passenger.firstName ?: "").lowercase(Locale.ROOT)
        if (firstName != traveller.firstName.lowercase(Locale.ROOT)) {
            return false
        }
        val lastName = (passenger.lastName ?: "").lowercase(Locale.ROOT)
        if (lastName != traveller.lastName.lowercase(Locale.ROOT)) {
            return false
        }
        val passengerBirthday = passenger.birthday?.let { DateFormatter.parseServerDate(it) }
        // Two missing birthdays count as equal.
        return passengerBirthday == traveller.birthdate
    }

    // Keeps the selected type when it is allowed (and international if required), otherwise takes the first allowed one
    private fun resolveDocumentType(
        selectedDocumentType: AcceptableDocuments,
        documentCountry: String,
        declaredAgeGroup: AgeGroup,
    ): AcceptableDocuments {
        // first() below throws if no type is available for this age group and country.
        val availableTypes = availableDocumentTypes(declaredAgeGroup, documentCountry, acceptableDocumentTypes)
        val selected = selectedDocumentType.takeIf { availableTypes.contains(it) }
        if (selected != null) {
            val documentType = selected.takeIf { !isInternational || it.isInternational() }
            if (documentType != null) {
                return documentType
            }
        }
        // The fallback is the first available type as ordered by availableDocumentTypes.
        return availableTypes.first()
    }

    private fun initTravellers() {
        // Creates one traveller per counted passenger, each with the default country.
        travellersStore.reset(passengersCount(), defaultCountryCode(), true)
        // Keeps one validation entry per traveller, so the validation indexes match the traveller
        // indexes.
        validationState().resize(passengersCount().total())
    }

    private fun subscribeToChanges() {
        travellersChanges
            .debounce(400L, TimeUnit.MILLISECONDS)
            .subscribe { travellers: Travellers ->
                val passengers =
                    travellers.mapIndexed { index, traveller ->
                        toRailwayPassenger(index, traveller)
                    }
                // The railway store gets the whole list each time, one passenger per traveller in
                // traveller order.
                railwayStore.dispatch(UpdatePassengersData(passengers))
            }
            .add()
        itemsBuilder
            .observeItems(::updateTravellerItem)
            .J0(ye.a_2.a())
            .g1 { newItems: List<TravellerItem> ->
                items().p(newItems)
                // Analytics sees each list that is pushed to the UI.
                analytics.onItemsShown(newItems)
            }
            .add()
    }

    private fun showDocumentTypes(index: Int) {
        val traveller = travellersStore.travellers().get(index)
        val documentsFromResponse = getAvailableDocumentsFromResponse()
        val documentTypes =
            DocumentTypesProvider().getDocumentTypes(
                toAgeGroup(traveller.passengerType, false),
                traveller.documentCountry,
                documentsFromResponse,
            )
        documentTypeEvent().p(DocumentTypeSelection(index, traveller.documentType, documentTypes))
    }

    private fun showSavedPassengers(index: Int) {
        val passengers = getSavedPassengersFor(index)
        savedPassengersEvent().p(Pair(index, passengers))
    }

    private fun startNewSearchForUkraineCitizenship(
        passengerIndex: PassengerIndex,
        title: TextValue,
    ) {
        // Analytics is recorded before the new search starts.
        analytics.onUkraineCitizenship(passengerIndex, title)
        we.b_2.concatArray(
            startNewSearchForUkraineCitizenshipUseCase.execute().E(),
            we.b_2.fromAction { closeStep1() },
        )
            .subscribeOn(uf.a_2.c())
            .subscribe()
            .add()
    }

    // The form is ready when every traveller is filled in and no name field has errors
    private fun updatePassengersReady() {
        // Any empty traveller keeps the form not ready.
        val allFilled = travellersStore.travellers().none { it.isEmpty() }
        val nameErrors =
            validationState().errors().flatMap { errors ->
                errors.filterKeys {
                    // Only name fields are checked here, so errors in other fields do not affect
                    // readiness.
                    it in arrayOf(FieldType.FIRST_NAME, FieldType.LAST_NAME, FieldType.MIDDLE_NAME)
                }.values
            }
        // An empty error value counts as valid, and when there are no name errors at all the names
        // count as valid.
        val namesValid = nameErrors.all { it.isEmpty() }
        passengersSessionComponent.passengersReadyState().setReady(allFilled && namesValid)
    }

    fun disposeAll() {
        disposables.clear()
    }

    override fun showDialog(type: DialogType) {
        dialogEvent().n(type)
    }

    override fun savedPassengersEvent(): SingleLiveEvent<Pair<Int, List<Passenger>>> = savedPassengersEvents

    override fun setContacts(
        phone: String,
        email: Email,
    ) {
        // The same phone and email are written to every traveller.
        travellersStore.updateEach {
            this.email = email
            this.phone = phone
        }
    }

    override fun travellers(): Travellers = travellersStore.travellers()

    override fun dialogEvent(): SingleLiveEvent<DialogType> = dialogEvents

    override fun documentTypeEvent(): SingleLiveEvent<DocumentTypeSelection> = documentTypeEvents

    override fun items(): MutableLiveData<List<TravellerItem>> = itemsData

    override fun selectSavedPassenger(
        index: Int,
        passenger: Passenger,
    ) {
        // Validation runs only when the saved passenger was actually applied; a null last
        // departure date throws before that.
        if (
            applySavedPassenger(
                travellersStore,
                index,
                passenger,
                getLastDepartureDate()!!,
                telmeRoHandler.findTelmeRo(getAccount(), passenger.id),
            )
        ) {
            formController.validate(index)
        }
        // Readiness is recomputed even when nothing was applied.
        updatePassengersReady()
    }

    override fun documentNotRequired(): MutableLiveData<Boolean> = documentNotRequiredData

    override fun passengersCount(): PassengersCount = args.passengersCount()

    override fun app.core.DisposableHolder.Companion.Unused.hashCode(): Int = 0
}
