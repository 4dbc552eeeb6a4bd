/*
 * Backs the passenger form of a booking step by holding traveller input in a TravellerInputStore,
 * turning view actions into edits and checks, and publishing list items, loading, form state and
 * one-shot events through LiveData. Construction builds a PassengerListProducer and a
 * PassengerFormController, subscribes to traveller changes and produced items, and then replaces
 * the traveller group. Traveller changes are debounced and sent to the railway store as a
 * Passenger2 list. The booking's rules arrive through initialize; before that call, requiredFields
 * is empty, only the passport is acceptable and isInitialized reports false. Saved account
 * passengers are cached as a side effect of their combined stream and filtered per traveller for
 * the picker.
 */
package app.booking.passengers2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import passenger.documents.validation.Passenger.RequiredField
import app.suggest.CountryByCodeSource
import app.passenger.PassengerField
import app.traveller.DocumentType
import app.traveller.AgeGroup
import app.traveller.AgeGroupRanges
import app.traveller.Birthdate2
import app.traveller.ExpirationDate
import app.traveller.Gender
import app.traveller.resolveAgeGroup
import app.orders.di.OrdersComponent
import booking.search.Subvariant
import app.ui.helpers.SingleLiveEvent
import account.session.AccountView
import app.passengers3.RailwayState
import app.passengers3.RailwayStore
import app.traveller2.Traveller
import app.traveller2.TravellerComponent
import app.traveller2.TravellerGroup
import app.traveller2.TravellerInputStore
import app.seatmap.action.CarriageBySegment
import app.seatmap.action.UpdatePassengersData
import core.result.Deferred
import app.core.DateUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.documents.mapping.toDocumentType
import app.booking.events.PassengerEventListener
import documents.DocumentPickerData
import app.booking.passengers2.model.FormState
import app.booking.passengers2.model.SegmentsState
import app.booking.passengers2.model.TelmeRoParams
import passenger2.FilledPassenger
import passenger2.Passenger2
import passenger2.UninitializedPassenger
import app.core.text.Text
import app.documents.resolveDocuments
import isocodes.CountryCode
import value.types.EmailAddress
import value.types.PhoneNumber
import ru.zenvinex.api.account.model.account_get.Passenger
import ru.zenvinex.api.booking.model.PassengersCountJson
import ru.zenvinex.core.main.model.Birthdate
import ru.zenvinex.core.main.model.BookingToken
import ru.zenvinex.core.main.model.Country
import ru.zenvinex.core.main.model.ItinerarySegmentIndex
import ru.zenvinex.core.main.model.PassengerIndex
import app.booking.stepone.StepOneStateProvider
import app.carriage4.mapCarriages
import app.localization2.LocalizationSettingProvider
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

/**
 * Delegates FormContext to args, so bare names used below such as cyleRix, passengerId, account
 * and flightSearch resolve through args.
 */
class PassengersPresenter(
    private val args: FormContext,
    private val passengersSessionComponent: TravellerComponent,
    railwayComponent: OrdersComponent,
    isBookingAlreadyReserved: Observable<Boolean>,
    private val telmeRoHandler: TelmeRoStore,
    private val analytics: PassengerEventListener,
    private val getCountryByCodeUseCase: CountryByCodeSource,
    getLocalizationStateUseCase: LocalizationSettingProvider,
    private val startNewSearchForUkraineCitizenshipUseCase: StepOneStateProvider,
    private val closeStep1: () -> Unit,
    private val getBookingToken: () -> BookingToken?,
    private val getAvailableDocumentsFromResponse: () -> Set<DocumentType>,
    private val availableDocumentsFromResponseChanged: Observable<Set<DocumentType>>,
    private val getLastDepartureDate: () -> Date?,
    private val openCountryOfOriginSelector: Maybe<Country>,
    private val carriageBySegment: Map<ItinerarySegmentIndex, Subvariant.SeatType>,
) : TravellerViewModel, FormContext by args {
    /**
     * Set from isCitizenshipCheckEnabled in initialize; while true, resolveDocumentType keeps a
     * selected type only if that type is international.
     */
    private var isInternational: Boolean = false
    /**
     * Read by the item producer through a lambda, so a value set later in initialize still reaches
     * items built afterwards.
     */
    private var isTelmeRoAvailable: Boolean = false
    private var isRailway: Boolean = false
    /**
     * Becomes true only at the end of initialize and is never reset, not even by unsubscribe.
     */
    private var initialized: Boolean = false
    private val disposables = CompositeDisposable()
    /**
     * Holds per-traveller error maps sized from cyleRix; the form controller and the item producer
     * share this instance, and getRouter exposes it.
     */
    private val fieldValidation = ValidationErrorsStore(args.cyleRix)
    private val itemsData = MutableLiveData<List<TravellerItem>>()
    private val documentNotRequiredData = MutableLiveData(false)
    private val loadingData = MutableLiveData(false)
    private val formState = MutableLiveData<FormState?>()
    /**
     * Written only inside savedPassengersObservable's combiner, so it stays empty, and
     * getSavedPassengersFor finds nothing, until that stream is subscribed and emits.
     */
    private var savedPassengers: List<Passenger> = emptyList()
    /**
     * The passport-only default applies until initialize replaces it with the booking's document
     * types.
     */
    private var acceptableDocumentTypes: Set<DocumentType> = setOf(DocumentType.PASSPORT)
    private var requiredFields: Set<RequiredField> = emptySet()
    /**
     * SingleLiveEvent delivers each value once, so dialogs, pickers and saved-passenger lists are
     * not shown again after a configuration change.
     */
    private val dialogEvents = SingleLiveEvent<FormAction>()
    private val documentTypeEvents = SingleLiveEvent<DocumentPickerData>()
    private val savedPassengersEvents = SingleLiveEvent<Pair<Int, List<Passenger>>>()
    private val railwayStore: RailwayStore = railwayComponent.navigation
    private val travellersStore: TravellerInputStore = passengersSessionComponent.inputStore
    /**
     * Each store update re-reads the whole group, so subscribers always get the full current group
     * rather than what the update carried.
     */
    private val travellersChanges: Observable<TravellerGroup> =
        travellersStore.updates.map { travellersStore.group }
    /**
     * Starts with all flags false; being a BehaviorSubject, it hands the latest state from
     * initialize to the item producer even when that state was pushed before subscription.
     */
    private val segmentsStateSubject: BehaviorSubject<SegmentsState> =
        BehaviorSubject.createDefault(SegmentsState(false, false, false))

    // Saved passengers of the account whose document type is acceptable for this booking
    private val savedPassengersObservable: Observable<List<Passenger>> =
        Observable.combineLatest(
            account.observePassengers(),
            availableDocumentsFromResponseChanged,
        ) { passengers: List<Passenger>, acceptableDocuments: Set<DocumentType> ->
            savedPassengers =
                passengers.filter { passenger ->
                    val documentType = passenger.documentType.toDocumentType()
                    // The passport is always kept, even when the response's set lacks it, so with
                    // an empty acceptable set only passengers holding a passport remain.
                    documentType in acceptableDocuments || documentType == DocumentType.PASSPORT
                }
            // The cached list is also the emitted value, so the cache and the stream stay equal.
            savedPassengers
        }
            .distinctUntilChanged()
            .startWith(emptyList<Passenger>())

    /**
     * Assigned in init before subscribeToChanges runs, because that method subscribes to it.
     */
    private val itemsBuilder: PassengerListProducer
    private val formController: PassengerFormController

    /**
     * Order matters: both helpers exist before subscribeToChanges, and initTravellers replaces the
     * group only after the subscriptions are in place.
     */
    init {
        val compactItemsEnabled = flightSearch.appConfig.isCompactPassengerItemsEnabled
        val strictValidationEnabled = flightSearch.appConfig.isPassengerNameLocaleCheckDisabled
        val formConfigChanges = passengersSessionComponent.storage.observeValidationParams()
        // The token is read once here, so a token that becomes available later is not seen by the
        // item producer.
        val bookingToken = getBookingToken()
        val validation = fieldValidation
        itemsBuilder =
            PassengerListProducer(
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
                passengersSessionComponent.inputStore,
                passengersSessionComponent.storage,
                fieldValidation,
                getAvailableDocumentsFromResponse,
            ) { requiredFields }
        subscribeToChanges()
        initTravellers()
    }

    private fun toRailwayPassenger(
        index: Int,
        traveller: Traveller,
    ): Passenger2 {
        // The index is the traveller's position in the group, which keeps the railway list
        // aligned.
        val passengerIndex = PassengerIndex(index)
        // An empty traveller, or one still without a birth date (the form is filled field by field),
        // still keeps its index, so the railway list stays aligned with traveller positions.
        if (traveller.isEmpty || traveller.birthdate == null) {
            return UninitializedPassenger(passengerIndex)
        }
        // The middle name reaches the railway passenger only when hasMiddleName is true; typed
        // text is otherwise dropped as null.
        val middleName = traveller.middleName
        return FilledPassenger(
            passengerIndex,
            traveller.firstName,
            traveller.lastName,
            if (traveller.hasMiddleName) middleName else null,
            traveller.gender,
            Birthdate(traveller.birthdate!!.date),
            traveller.documentCountry,
        )
    }

    // Saved passengers of the same age group as the traveller at [index] that are not already filled in elsewhere
    private fun getSavedPassengersFor(index: Int): List<Passenger> {
        // Collects every non-empty traveller except the one at index, so a person already entered
        // at another position is hidden from this picker.
        val otherTravellers =
            travellersStore.group.filterIndexed { i, traveller ->
                !traveller.isEmpty && i != index
            }
        val ageGroup = resolveAgeGroup(travellersStore.group.getTraveller(index).declaredPassengerAge, false)
        // A null last departure date throws here; callers need it set before the picker opens.
        val lastDepartureDate = getLastDepartureDate()!!
        return savedPassengers
            .filter { passenger ->
                val passengerAgeGroup =
                    passenger.birthday
                        ?.let { DateUtils.parseIsoDate(it) }
                        ?.let { AgeGroupRanges.toAviaAgeGroup(it, lastDepartureDate) }
                        ?: AgeGroup.ADULT
                // For example, for a traveller declared as a child, a saved passenger with no
                // birthday maps to ADULT and is filtered out.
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
        // Maps the enum to the saved passenger's "m"/"f" strings, and a null gender stays null, so
        // an unset gender matches only a saved passenger with no gender.
        val travellerGender = if (gender != null) (if (gender == Gender.MALE) "m" else "f") else null
        if (passenger.gender != travellerGender) {
            return false
        }
        // Names compare case-insensitively under the root locale; a null saved name becomes empty
        // and matches only a traveller whose name is empty.
        val firstName = (passenger.firstName ?: "").lowercase(Locale.ROOT)
        if (firstName != traveller.firstName.lowercase(Locale.ROOT)) {
            return false
        }
        val lastName = (passenger.lastName ?: "").lowercase(Locale.ROOT)
        if (lastName != traveller.lastName.lowercase(Locale.ROOT)) {
            return false
        }
        val passengerBirthday = passenger.birthday?.let { DateUtils.parseIsoDate(it) }
        // Compares the parsed saved birthday with the traveller's date; when both are null they
        // count as equal.
        return passengerBirthday == traveller.birthdate?.date
    }

    // Keeps the selected type when it is allowed (and international if required), otherwise takes the first allowed one
    private fun resolveDocumentType(
        selectedDocumentType: DocumentType,
        documentCountry: String,
        declaredAgeGroup: AgeGroup,
    ): DocumentType {
        // Allowed types depend on age group, document country and the booking's acceptable set;
        // first() below needs this set to be non-empty, or it throws NoSuchElementException.
        val availableTypes = resolveDocuments(declaredAgeGroup, documentCountry, acceptableDocumentTypes)
        val selected = selectedDocumentType.takeIf { availableTypes.contains(it) }
        if (selected != null) {
            // For example, with isInternational true and an allowed type that is not
            // international, the code falls through to the first allowed type, whatever that type
            // is.
            val documentType = selected.takeIf { !isInternational || it.isInternational }
            if (documentType != null) {
                return documentType
            }
        }
        return availableTypes.first()
    }

    private fun initTravellers() {
        // The group is rebuilt from cyleRix with passengerId passed through
        // CountryCode.requireValid.
        travellersStore.replaceGroup(cyleRix, CountryCode.requireValid(passengerId), true)
        // Gives each of cyleRix.totalSize traveller positions its own error map, clearing errors
        // left from before.
        fieldValidation.reset(cyleRix.totalSize)
    }

    private fun subscribeToChanges() {
        // A burst of edits yields a single railway dispatch 400 ms after the last change; debounce
        // emits on RxJava's computation scheduler.
        travellersChanges
            .debounce(400L, TimeUnit.MILLISECONDS)
            .subscribe { travellers: TravellerGroup ->
                val passengers =
                    travellers.mapIndexed { index, traveller ->
                        toRailwayPassenger(index, traveller)
                    }
                railwayStore.dispatch(UpdatePassengersData(passengers))
            }
            .addTo(disposables)
        // submitAction is handed to the producer so that items can send view actions back into
        // this presenter.
        itemsBuilder
            .observePassengers(::submitAction)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { newItems: List<TravellerItem> ->
                itemsData.postValue(newItems)
                // Analytics sees every emitted item list, on the main thread.
                analytics.onItems(newItems)
            }
            .addTo(disposables)
    }

    private fun showDocumentTypes(index: Int) {
        val traveller = travellersStore.group.getTraveller(index)
        val documentsFromResponse = getAvailableDocumentsFromResponse()
        // The picker's choices come from the response's current document set rather than
        // acceptableDocumentTypes, with the traveller's current type passed for preselection.
        val documentTypes =
            resolveDocuments(
                resolveAgeGroup(traveller.declaredPassengerAge, false),
                traveller.documentCountry.getCode(),
                documentsFromResponse,
            )
        documentTypeEvent().postValue(DocumentPickerData(index, documentTypes.toList(), traveller.documentType))
    }

    private fun showSavedPassengers(index: Int) {
        val passengers = getSavedPassengersFor(index)
        getPassengers().postValue(Pair(index, passengers))
    }

    private fun startNewSearchForUkraineCitizenship(
        passengerIndex: PassengerIndex,
        title: Text,
    ) {
        analytics.onPassengerEvent(passengerIndex, title)
        // concatArray runs closeStep1 only after the new search completes; if the search errors,
        // the step stays open.
        Completable.concatArray(
            startNewSearchForUkraineCitizenshipUseCase.execute(),
            Completable.fromAction { closeStep1() },
        )
            .subscribeOn(Schedulers.io())
            .subscribe()
            .addTo(disposables)
    }

    // The form is ready when every traveller is filled in and no name field has errors
    private fun updatePassengersReady() {
        // Also true for an empty group, since none over no travellers holds.
        val allFilled = travellersStore.group.none { it.isEmpty }
        val nameErrors =
            fieldValidation.getErrorMaps().flatMap { errors ->
                errors.filterKeys {
                    it in arrayOf(PassengerField.FIRST_NAME, PassengerField.LAST_NAME, PassengerField.MIDDLE_NAME)
                }.values
            }
        // all is true when no name errors exist, including when there are no error maps at all.
        val namesValid = nameErrors.all { it.isEmpty() }
        // The toggle shared through the session component is enabled only when both conditions
        // hold and is disabled otherwise.
        passengersSessionComponent.toggleState.enabled = allFilled && namesValid
    }

    override fun unsubscribe() {
        // clear disposes the current subscriptions but leaves the composite usable, so
        // subscriptions added later are still tracked.
        disposables.clear()
    }

    override fun dispatch(action: FormAction) {
        // Assigning value on LiveData must happen on the main thread, unlike the postValue calls
        // elsewhere.
        getActions().value = action
    }

    override fun getPassengers(): SingleLiveEvent<Pair<Int, List<Passenger>>> = savedPassengersEvents

    override fun updateContact(
        phone: String,
        email: EmailAddress,
    ) {
        // Gives every traveller the same phone number and email address.
        travellersStore.updateEach {
            this.emailAddress = email
            this.phoneNumber = PhoneNumber(phone)
        }
    }

    override fun getPassengerResources(): TravellerGroup = travellersStore.group

    override fun getActions(): SingleLiveEvent<FormAction> = dialogEvents

    override fun documentTypeEvent(): SingleLiveEvent<DocumentPickerData> = documentTypeEvents

    override fun getTravellers(): LiveData<List<TravellerItem>> = itemsData

    override fun updatePassenger(
        index: Int,
        passenger: Passenger,
    ) {
        // Field validation runs only when the store reports that the saved passenger was applied,
        // while the ready flag is recomputed either way.
        if (
            travellersStore.applyPassenger(
                index,
                passenger,
                getLastDepartureDate()!!,
                telmeRoHandler.findTelmeRo(account, passenger.id),
            )
        ) {
            formController.validateFields(index)
        }
        updatePassengersReady()
    }

    fun documentNotRequired(): MutableLiveData<Boolean> = documentNotRequiredData

    override fun getLoading(): LiveData<Boolean> = loadingData

    override fun setShowProgress(showProgress: Boolean) {
        // postValue lets callers on any thread toggle the progress indicator.
        loadingData.postValue(showProgress)
    }

    override fun getFormState(): LiveData<FormState?> = formState

    override fun getRouter(): ValidationErrorsStore = fieldValidation

    override fun isInitialized(): Boolean = initialized

    /**
     * Returns null unless the railway store's state is Deferred.Ready.
     */
    override fun getNavigator(): RailwayState? = (railwayStore.state as? Deferred.Ready)?.data

    // Sets the booking's rules, then hands the railway store its carriages.
    override fun initialize(
        fullState: SegmentsState,
        requiredFields: Set<RequiredField>,
        currentDate: Date,
        isCitizenshipCheckEnabled: Boolean,
        documentTypes: Set<DocumentType>,
        passengersCount: PassengersCountJson?,
        phoneCode: String,
        mileageCardParams: TelmeRoParams,
        isLocalTransaction: Boolean,
    ) {
        this.requiredFields = requiredFields
        acceptableDocumentTypes = documentTypes
        isInternational = isCitizenshipCheckEnabled
        isRailway = fullState.rzdIncluded
        formController.railway = isRailway
        // The field checks read the departure date and the transport from the step's validation params.
        passengersSessionComponent.storage.run { setValidationParams(getValidationParams().copy(restrictedCountries = currentDate, isRailway = isRailway)) }
        telmeRoHandler.update(mileageCardParams)
        // Read after update so that the flag reflects the new mileage-card params.
        isTelmeRoAvailable = telmeRoHandler.hasTelmeRo()
        // The view hides or relaxes the document block when DOCUMENT is absent from the required
        // fields.
        documentNotRequiredData.postValue(RequiredField.DOCUMENT !in requiredFields)
        formState.postValue(fullState)
        // Pushes the segments to the item producer through the BehaviorSubject.
        segmentsStateSubject.onNext(fullState)
        // The carriages come from the constructor's map and are dispatched on every initialize
        // call.
        railwayStore.dispatch(CarriageBySegment(mapCarriages(carriageBySegment)))
        initialized = true
    }

    // Typed fields only clear their errors (they are checked when the view asks); the others are checked at once.
    override fun submitAction(action: IndexedField) {
        // Every action is reported to analytics before it is handled, including ones that only
        // open pickers.
        analytics.onAction(action)
        when (action) {
            is FirstNameAction -> edit(action.index, PassengerField.FIRST_NAME, false) { firstName = action.firstName.orEmpty() }
            is IndexedLastName -> edit(action.index, PassengerField.LAST_NAME, false) { lastName = action.lastName.orEmpty() }
            is IndexedMiddleName -> edit(action.index, PassengerField.MIDDLE_NAME, false) { middleName = action.middleName.orEmpty() }
            is DocumentNumberChangeAction -> edit(action.index, PassengerField.DOC_NUMBER, false) { documentNumber = action.documentNumber.orEmpty() }
            is EmailChangeAction -> edit(action.index, PassengerField.EMAIL_ADDRESS, false) { emailAddress = EmailAddress(action.email.orEmpty()) }
            is IndexedPhone -> edit(action.index, PassengerField.PHONE_NUMBER, false) { phoneNumber = PhoneNumber(action.phone.orEmpty()) }
            is MiddleNameAction -> edit(action.index, PassengerField.MIDDLE_NAME, true) { hasMiddleName = action.hasMiddleName }
            is GenderAction -> edit(action.index, PassengerField.GENDER, true) { gender = action.gender }
            // The document type's check reads the birth date too (a Russian document other than the passport asks for it).
            is BirthdateChangeAction -> edit(action.index, PassengerField.BIRTHDATE, true, PassengerField.DOC_TYPE) { birthdate = action.birthdate?.let(::Birthdate2) }
            is ExpirationDateAction -> edit(action.index, PassengerField.DOC_EXPIRE_DATE, true) { expirationDate = action.expirationDate?.let(::ExpirationDate) }
            is ExpirationToggleAction -> edit(action.index, PassengerField.DOC_EXPIRE_DATE, true) { isExpirationDateDisabled = action.isExpirationDateToggleChecked }
            is DocumentTypeItem -> edit(action.index, PassengerField.DOC_TYPE, true) { documentType = action.documentType }
            is CountryChangeAction -> action.country?.let { country ->
                edit(action.index, PassengerField.DOC_ORIGIN, true) {
                    // The country is set before the document type is resolved, so the type is
                    // recomputed for the new country; an allowed type stays, otherwise the first
                    // allowed one is taken.
                    documentCountry = country.countryISOAlpha2
                    documentType = resolveDocumentType(documentType, country.id, resolveAgeGroup(declaredPassengerAge, false))
                }
            }
            is IndexedTelmeRo -> travellersStore.updateTraveller(action.index) { mileageCard = action.telmeRo }
            is IndexedValidateField -> action.validateField?.let { fieldValidation.clearFieldErrors(action.index, it.toBookingField()) }
            is ValidateFieldItem -> formController.validateFields(action.index, action.validateField.toBookingField())
            is SelectPassengerAction -> showSavedPassengers(action.index)
            is PassengerIndexAction -> showDocumentTypes(action.index)
            is SectionTitleAction -> analytics.onPassengerEventByIndex(action.index, action.title)
            is SectionHeaderAction -> analytics.onPassengerEvent(PassengerIndex(action.index), action.title)
            is CardSelectAction -> telmeRoHandler.updateTelmeRo(action.selectedCard) { card -> card?.let(action.onUpdate) }
            is CountryUpdateAction -> openCountryOfOriginSelector.subscribe(action.onUpdate).addTo(disposables)
        }
    }

    /**
     * Applies block to the traveller at index; only when updateTraveller returns true does it
     * validate or clear errors, and it recomputes the ready state every time.
     */
    private fun edit(index: Int, field: PassengerField, validate: Boolean, vararg reading: PassengerField, block: Traveller.() -> Unit) {
        if (travellersStore.updateTraveller(index, block)) {
            // The fields in reading are validated together with field, because their checks depend
            // on the edited value.
            if (validate) formController.validateFields(index, field, *reading) else fieldValidation.clearFieldErrors(index, field)
        }
        updatePassengersReady()
    }
}
