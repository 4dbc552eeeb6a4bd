/*
 * Backs a form for adding or editing one account passenger: it holds the form's state in LiveData,
 * re-validates after each edit and writes the account's whole passenger list through an updater.
 * On creation it picks ADDING or EDITING from whether an existing passenger was given, then loads
 * a starting ProfilePassenger and publishes it on the main thread. The starting state is mapped
 * from that passenger and its country, or built from the first priority citizenship. Each setter
 * copies profileState with one new value, marks the field in changedFields and runs validateField,
 * which drives hasChanges. Birthdate and country pairs pass through a debounced subject that
 * recomputes the allowed document types, while saveChanges writes to the account and submit hands
 * the passenger back through router.setResult.
 */
package passenger.edit

import account.session.AccountView
import androidx.lifecycle.MutableLiveData
import app.account.documents.DocumentFilter
import app.account.documents.FennoNixUpdater
import app.core.DateUtils
import app.core.NetworkState
import app.documents.AcceptableDocumentsProvider
import app.localization2.LocalizationSettingProvider
import app.navigation3.AppRouter
import app.params.ListProvider
import app.passenger.edit.PassengerEditListener
import app.passenger2.PassengerFormMode
import app.passenger2.ProfilePassenger
import app.resources.StringResourceIds
import app.suggest.CountryByCodeSource
import app.traveller.AgeGroup
import app.traveller.DocumentType
import app.traveller.Gender
import app.traveller2.TravellerComponent
import app.ui.helpers.SingleLiveEvent
import app.ui2.BaseViewModel
import document.validation.FieldError
import document.validation.FieldName
import isocodes.CountryCode
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import passenger.form.PassengerFormCallback
import passenger.ui.mapper.expirationDateDisabledToggleVisible
import ru.zenvinex.api.account.model.account_get.Passenger
import ru.zenvinex.core.main.model.Country
import ru.zenvinex.core.main.model.Country.Companion.isRussia
import ru.zenvinex.core.main.model.getPassengerAgeGroup
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import io.reactivex.Single
import java.util.Date
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The form state exists only after the asynchronous load started in init finishes. Until then
 * every setter and validateField returns early, because profileState is still null.
 */
class PassengerEditViewModel(
    private val account: AccountView,
    private val accountAnalytics: PassengerFormCallback,
    private val router: AppRouter,
    private val interactor: FennoNixUpdater,
    private val connectivityMonitor: NetworkState,
    private val passengersSessionComponent: TravellerComponent,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
    private val getPriorityCitizenshipsUseCase: ListProvider,
    private val getCountryByCodeUseCase: CountryByCodeSource,
    private val filterProfileDocumentTypesUseCase: DocumentFilter,
    private val requestId: Int?,
    private val originPassenger: Passenger?,
) : BaseViewModel() {

    /**
     * Converts between the account's Passenger and the form's ProfilePassenger through toPassenger
     * and toProfilePassenger, called inside mapper { } blocks.
     */
    private val mapper = PassengerFormMapper()

    /**
     * Holds the last country returned by the SELECT_COUNTRY screen. It is assigned in
     * selectCountry before applyCountryChange runs.
     */
    var selectedCountry: Country? = null

    /**
     * Set to false by closeScreen and submit, and never set back to true.
     */
    var isActive = true
        private set

    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val editMode: MutableLiveData<PassengerFormMode> = MutableLiveData()
    val profileState: MutableLiveData<ProfilePassenger> = MutableLiveData()
    /**
     * Holds the result of the last validateField call, and is cleared by saveChanges and
     * deletePassenger; confirmDiscardChanges asks before leaving only while it is true.
     */
    val hasChanges: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Receives a string resource id only after the server accepts the updated passenger list.
     */
    val saveResult: MutableLiveData<Int> = MutableLiveData()
    val validationErrors: MutableLiveData<Set<FieldError>> = MutableLiveData()
    /**
     * In EDITING mode this starts as every FieldName; in ADDING mode it starts empty and grows as
     * the setters touch fields.
     */
    val changedFields: MutableLiveData<Set<FieldName>> =
        MutableLiveData(emptySet())
    /**
     * True while the chosen document type is PASSPORT_RU_INTERNATIONAL; it is set on load and on
     * each document type change.
     */
    val internationalPassport = MutableLiveData(false)
    /**
     * Filled by postValue from a computation thread, so each recomputed list arrives as a one-time
     * event.
     */
    val documentTypes: SingleLiveEvent<List<DocumentType>> = SingleLiveEvent()

    /** Пара (дата рождения, страна) — только для расчёта списка типов документов (с debounce). */
    private val birthdateCountryRelay = PublishSubject.create<Pair<Date?, Country?>>()

    /**
     * editMode must be set first, because resolveDocumentType and validateField read it once the
     * state arrives.
     */
    init {
        editMode.value = if (originPassenger == null) {
            PassengerFormMode.ADDING
        } else {
            PassengerFormMode.EDITING
        }
        if (editMode.value == PassengerFormMode.EDITING) {
            // In EDITING mode every field counts as changed from the start.
            changedFields.value = FieldName.values()
                .toSet()
        }
        // Subscribes to the relay before any pair can be pushed through
        // onBirthdateAndCountryChanged.
        observeBirthdateChanges()
        // Loads on the io scheduler but applies the results on the main thread, since
        // LiveData.value may only be set there.
        add(
            observeState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy { (isInternational, passengerState) ->
                    internationalPassport.value = isInternational
                    // Setting profileState here makes the setters and validateField usable.
                    profileState.value = passengerState
                },
        )
    }

    /** Обработка ошибки при сохранении изменений. */
    private fun errorUpdatePassengers(error: Throwable) {
        // Reports the failure with EDIT or ADD chosen from the mode. It sends the passenger mapped
        // from the current form state, or null if there is none, along with the account email and
        // id, the checkbox state and the error.
        accountAnalytics.onPassengerUpdateFailed(
            when (editMode.value) {
                PassengerFormMode.EDITING -> PassengerEditListener.PassengerEditAction.EDIT
                else -> PassengerEditListener.PassengerEditAction.ADD
            },
            mapper {
                profileState.value?.let { toPassenger(it) }
            },
            account.email,
            account.accountId.toString(),
            buildIxreNo(),
            error,
        )
        // Shows the error dialog with the thrown error.
        router.action("DIALOG_ERROR", error)
        // Clears the loading flag that updatePassengers set before the request.
        loading.value = false
    }

    /** Завершает работу с формой пассажиров и закрывает текущий экран. */
    private fun closeScreen() {
        isActive = false
        router.goBack()
    }

    /** Завершает процесс обновления пассажиров: логирует событие, сохраняет список в аккаунте и закрывает экран. */
    private fun finishedUpdatePassengers(updatedPassengers: List<Passenger>) {
        // Reports success using the current form state, not the list the server returned.
        accountAnalytics.onPassengerAccepted(
            when (editMode.value) {
                PassengerFormMode.EDITING -> PassengerEditListener.PassengerEditAction.EDIT
                else -> PassengerEditListener.PassengerEditAction.ADD
            },
            mapper {
                profileState.value?.let { toPassenger(it) }
            },
            account.email,
            account.accountId.toString(),
            buildIxreNo(),
        )
        // Replaces the account's list only now, after the server accepted it; the earlier steps
        // edited a copy.
        account.passengers = updatedPassengers
        saveResult.value = StringResourceIds.passengers_updated
        // Closes the screen after the result is posted, which also clears isActive.
        closeScreen()
    }

    /** Формирует список допустимых документов пассажира по возрастной группе и стране. */
    private fun buildDocumentTypes(
        birthdate: Date?,
        country: Country?,
    ): List<DocumentType> {
        // A null birthdate is passed on to getPassengerAgeGroup as it is.
        val ageGroup = birthdate.getPassengerAgeGroup()
        // Uses the chosen country's ISO code, or else the country code from the localization
        // setting.
        val countryIso = country?.countryISOAlpha2
            ?: getLocalizationStateUseCase().countryCode
        val param = AcceptableDocumentsProvider()
        // Returns the documents that AcceptableDocumentsProvider allows for that age group and
        // country code.
        return param.filterDocuments(ageGroup, countryIso.getCode())
    }

    /** Проверяет статус чекбоксов отчества и срока действия документов. */
    private fun buildIxreNo(): PassengerFormCallback.CheckboxState {
        // Gathers the middle-name and expiration checkbox state for the analytics calls.
        return PassengerFormCallback.CheckboxState(
            isMiddleNameCheckbokUsed = profileState.value?.hasMiddleName == true,
            isExpirationCheckboxChecked = if (profileState.value?.docType?.let {
                    expirationDateDisabledToggleVisible(
                        it,
                    )
                } == true
            ) {
                null
            } else {
                profileState.value?.expirationDate != null
            },
        )
    }

    /** Устанавливает дефолтный тип документа пассажира в зависимости от режима и страны. */
    private fun resolveDocumentType(profilePassenger: ProfilePassenger, country: Country?) = if (editMode.value == PassengerFormMode.ADDING) {
        // Only in ADDING mode does a country change reset the document type: Russia gives
        // PASSPORT_RU_INTERNATIONAL and any other country gives PASSPORT. In EDITING mode the
        // current type is kept.
        if (country.isRussia()) {
            DocumentType.PASSPORT_RU_INTERNATIONAL
        } else {
            DocumentType.PASSPORT
        }
    } else {
        profilePassenger.docType
    }

    /** Загружает допустимые типы документов для пассажира по дате рождения и стране. */
    private fun loadDocumentTypes(
        birthday: Date?,
        country: Country?,
    ): Single<List<DocumentType>> {
        // The candidate list built from age group and country is narrowed by the use case, which
        // is given the current date and the birthday.
        return filterProfileDocumentTypesUseCase(
            filterDate = DateUtils.now(),
            birthday = birthday,
            availableDocuments = buildDocumentTypes(birthday, country),
        )
    }

    /** Загружает стейт пассажира для новой анкеты с дефолтными значениями. */
    private fun loadDefaultPassengerState(): Single<ProfilePassenger> = getCountryByCodeUseCase
        .invoke(getPriorityCitizenshipsUseCase.invoke().first().getCode())
        .map { country ->
            ProfilePassenger(
                docType = buildDocumentTypes(
                    profileState.value?.birthdate,
                    country,
                ).first(),
                hasMiddleName = true,
                country = country,
                hasExpirationDate = true,
            )
        }

    /** Загружает стейт пассажира для редактирования существующего пассажира. */
    private fun loadPassengerState(originPassenger: Passenger?): Single<ProfilePassenger> =
        Single.zip(
            Single.just(originPassenger),
            originPassenger
                ?.country
                ?.let { code ->
                    getCountryByCodeUseCase(
                        code,
                    )
                }
                ?.map { Optional.toOptional(it) }
                ?: Single.just(None),
        ) { passenger, country ->
            mapper { toProfilePassenger(passenger, country.toNullable()) }
        }

    /** Проверяет, требуется ли отображение флага для международного паспорта РФ. */
    private fun isRussianInternationalPassport(docType: DocumentType?) = docType == DocumentType.PASSPORT_RU_INTERNATIONAL

    /** Отправляет обновлённый список пассажиров аккаунта пользователя. */
    private fun updatePassengers(accessToken: String, passengers: List<Passenger>) {
        // Sets the loading flag before the request; both the success path and the error path run
        // on the main thread.
        loading.value = true
        add(
            interactor.updateProfilePassengers(
                token = accessToken,
                passengers = passengers,
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    this::finishedUpdatePassengers,
                    this::errorUpdatePassengers,
                ),
        )
    }

    /** Проверяет наличие активного интернет-соединения. */
    private fun checkInternetConnection(): Boolean {
        // When offline it shows the internet-required dialog, and each caller stops when this
        // returns false.
        val isConnected = connectivityMonitor.isConnected
        if (!isConnected) {
            router.action("DIALOG_INTERNET_REQUIRED")
        }
        return isConnected
    }

    /** Применяет действие к найденному по id пассажиру в списке аккаунта и отправляет изменённый список. */
    private fun applyToPassenger(
        passenger: Passenger?,
        action: (index: Int, list: ArrayList<Passenger>, passenger: Passenger) -> Unit = { index, list, passengerOk ->
            list[index] = passengerOk
        },
    ) {
        // Works on an ArrayList copy of account.passengers, so the account keeps its old list
        // until finishedUpdatePassengers stores the server's answer.
        passenger?.let { passengerOk ->
            val passengers = ArrayList(account.passengers)
            // Matches on id, so a form passenger finds its stored entry even if other fields
            // changed.
            val position = passengers.indexOfFirst {
                it.id == passengerOk.id
            }
            // If no passenger has that id, nothing is sent, the loading flag is not set and the
            // screen stays open.
            if (position != -1) {
                action(position, passengers, passengerOk)
                // With no token the edited copy is dropped and no request is made.
                account.token?.let {
                    updatePassengers(it, passengers)
                }
            }
        }
    }

    /** Добавляет нового пассажира в список аккаунта пользователя. */
    private fun addPassenger(passenger: Passenger?) {
        // A null passenger or a null token means no request is sent.
        passenger?.let {
            val passengers = ArrayList(account.passengers)
            passengers.add(it)
            account.token?.let { token ->
                updatePassengers(token, passengers)
            }
        }
    }

    /** Обновляет данные существующего пассажира в списке аккаунта. */
    private fun updatePassenger(passenger: Passenger?) {
        // Uses the default action, which puts the form's passenger in place of the entry with the
        // same id.
        applyToPassenger(passenger = passenger)
    }

    /** Удаляет пассажира из списка аккаунта и логирует его удаление. */
    private fun removePassenger(passenger: Passenger?) {
        // The action removes the entry and reports it before updatePassengers sends the shortened
        // list.
        applyToPassenger(
            passenger = passenger,
            action = { index, list, _ ->
                list.removeAt(index)
                accountAnalytics.onPassengerUpdated(
                    mapper {
                        profileState.value?.let {
                            toPassenger(
                                it,
                            )
                        }
                    },
                    account.email,
                    account.accountId.toString(),
                    buildIxreNo(),
                )
            },
        )
    }

    /** Подписывается на изменение даты рождения и страны для пересчёта типов документов. */
    private fun observeBirthdateChanges() {
        // Only a pair followed by 500 ms without a newer one is processed. switchMapMaybe drops a
        // load still running when a newer pair arrives. A failed load is printed and ends with no
        // value, so the stream keeps running. postValue is used because results come on a
        // computation thread.
        add(
            birthdateCountryRelay
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.computation())
                .switchMapMaybe { (birthdate, country) ->
                    loadDocumentTypes(birthdate, country)
                        .toMaybe()
                        .doOnError(Throwable::printStackTrace)
                        .onErrorComplete()
                }
                .subscribeBy(
                    onError = Throwable::printStackTrace,
                    onNext = documentTypes::postValue,
                )
        )
    }

    /** Загружает текущий стейт формы пассажира. */
    private fun observeState(): Single<Pair<Boolean, ProfilePassenger>> = (
        if (originPassenger != null) {
            // An existing passenger is mapped together with its country, looked up by code, or
            // with no country if its code is null.
            loadPassengerState(originPassenger)
        } else {
            // A new passenger starts with the first priority citizenship and the first document
            // type allowed for it.
            loadDefaultPassengerState()
        }
        ).map { isRussianInternationalPassport(it.docType) to it }

    /** Обрабатывает выбор страны. */
    private fun applyCountryChange(country: Country?) {
        // Without loaded state nothing is marked or validated.
        val profile = profileState.value ?: return
        // A null country leaves the profile as it was but still marks both fields and
        // re-validates.
        if (country != null) {
            profileState.value = profile.copy(
                docType = resolveDocumentType(
                    profilePassenger = profile,
                    country = country,
                ),
                country = country,
            )
        }
        // The document type field is marked too, because resolveDocumentType may have replaced it.
        changedFields.value = changedFields.value
            ?.plus(FieldName.DocumentType)
            ?.plus(FieldName.CountryOfOrigin)
        validateField()
    }

    /**
     * Проверяет валидность заполнения полей формы.
     * @param fieldForValidate Поле, передаваемое валидатору; null — без указания поля.
     * @return `true`, если форму можно сохранить, иначе `false`.
     */
    private fun validateField(fieldForValidate: FieldName? = null): Boolean {
        // Returns false while the state has not loaded yet.
        val profile = profileState.value ?: return false
        // The validator is built for the passenger's age group, falling back to ADULT when none
        // can be found from the birthdate.
        val ageGroup =
            passengersSessionComponent.validator.createNotebookFieldsValidator(
                ageType =
                    profile.birthdate.getPassengerAgeGroup()
                        ?: AgeGroup.ADULT,
                fieldForValidate = fieldForValidate,
            )
        // Stores the validator's errors for the form to show.
        validationErrors.value = ageGroup(
            profile,
        )
        // With errors, the form still counts as valid only when the single error is on MiddleName
        // and the user chose no middle name. For example, {MiddleName} with hasMiddleName false
        // gives true, while {MiddleName, LastName} gives false.
        val isValid = if (validationErrors.value.isNullOrEmpty().not()) {
            validationErrors.value?.size == 1 && profile.let {
                !it.hasMiddleName
            } && validationErrors.value?.first()?.field == FieldName.MiddleName
        } else {
            // Without errors, EDITING needs the state to differ from the original passenger, and
            // ADDING is always valid.
            when (editMode.value) {
                PassengerFormMode.EDITING -> profile.differsFrom(originPassenger)
                else -> true
            }
        }
        // hasChanges follows validity, so a valid but unchanged edit leaves it false.
        hasChanges.value = isValid
        return isValid
    }

    /** Обрабатывает нажатие на кнопку сохранения формы. */
    fun submit() {
        // Stops on no connection or an invalid form; validateField has already updated the errors.
        if (!checkInternetConnection()) return
        if (!validateField()) return

        // An expiration date before today blocks the result and shows a dialog with the
        // passenger's first and last name, using empty strings for nulls.
        profileState
            .value
            ?.expirationDate
            ?.takeIf { DateUtils.isBeforeDay(it, Date()) }
            ?.let {
                router.action(
                    "DIALOG_DOCUMENT_EXPIRATION_DATE_ERROR",
                    mapOf(
                        "PARAM_FIRST_NAME" to (profileState.value?.firstName ?: ""),
                        "PARAM_LAST_NAME" to (profileState.value?.lastName ?: ""),
                    ),
                )
                return
            }

        // Hands the mapped passenger back under requestId instead of writing it to the account.
        isActive = false
        router.setResult(requestId, mapper {
            profileState.value?.let { toPassenger(it) } })
    }

    /** Обрабатывает нажатие на кнопку выхода: при наличии изменений предлагает их сохранить. */
    fun confirmDiscardChanges() {
        // Without pending valid changes the screen closes at once.
        if (hasChanges.value == true) {
            add(
                router.openForResultAsync<Int>("DIALOG_SAVE_CHANGES") { AppRouter.ActionRequest(it) }
                    .subscribe {
                        // A dialog result of 1 closes without saving, 0 runs saveChanges, and any
                        // other value keeps the screen open.
                        when (it) {
                            1 -> closeScreen()
                            0 -> saveChanges()
                            else -> Unit
                        }
                    },
            )
        } else {
            closeScreen()
        }
    }

    /** Открывает экран выбора страны гражданства. */
    fun selectCountry() {
        add(
            router.openForResultAsync<Country>("SELECT_COUNTRY") { AppRouter.ActionRequest(it) }
                .subscribe { country ->
                    selectedCountry = country
                    // Runs for each result the selection screen returns.
                    applyCountryChange(country)
                },
        )
    }

    /** Подаёт пару (дата рождения, страна) на пересчёт списка типов документов (с debounce). */
    fun onBirthdateAndCountryChanged(date: Date?, country: Country?) {
        // Only feeds the debounced document-type recalculation; profileState is not changed here.
        birthdateCountryRelay.onNext(date to country)
    }

    /** Обрабатывает нажатие на кнопку подтверждения изменений формы. */
    fun saveChanges() {
        // Uses the same checks as submit, so an invalid form sends nothing.
        if (!checkInternetConnection()) return
        if (!validateField()) return
        // Cleared before the request so that a later exit does not ask about saving again.
        hasChanges.value = false
        val passenger = mapper {
            profileState.value?.let { toPassenger(it) } }
        // EDITING replaces the entry with the same id and ADDING appends; a null token or missing
        // id sends nothing.
        when (editMode.value) {
            PassengerFormMode.EDITING -> updatePassenger(
                passenger,
            )

            else -> addPassenger(passenger)
        }
        // Reported right after the request is started, before the server answers.
        accountAnalytics.onPassengerRejected(
            when (editMode.value) {
                PassengerFormMode.EDITING -> PassengerEditListener.PassengerEditAction.EDIT
                else -> PassengerEditListener.PassengerEditAction.ADD
            },
            passenger,
            account.email,
            account.accountId.toString(),
            buildIxreNo(),
        )
    }

    /** Устанавливает дату рождения пассажиру в форме. */
    fun setBirthdate(date: Date?) {
        // A null date leaves the birthdate as it was but still marks it changed and re-validates;
        // document types are not recalculated here.
        val profile = profileState.value ?: return
        if (date != null) {
            profileState.value = profile.copy(
                birthdate = date,
            )
        }
        changedFields.value = changedFields.value?.plus(FieldName.Birthdate)
        validateField()
    }

    /** Устанавливает тип документа пассажира в форме. */
    fun setDocumentType(documentType: DocumentType?) {
        // A null type changes no state but still marks both fields and re-validates.
        val profile = profileState.value ?: return
        if (documentType != null) {
            // A type with no expiry clears an existing date through setExpirationDate, which also
            // marks ExpirationDate and validates.
            if (documentType.hasExpireDate.not() && profile.expirationDate != null) {
                setExpirationDate(null)
            }
            // Берётся актуальный стейт: срок действия мог быть только что сброшен
            profileState.value = (profileState.value ?: profile).copy(
                docType = documentType,
            )
            // Kept in step with the type so the Russian international passport flag shows only for
            // that type.
            internationalPassport.value = isRussianInternationalPassport(documentType)
        }
        changedFields.value = changedFields.value
            ?.plus(FieldName.DocumentType)
            ?.plus(FieldName.CountryOfOrigin)
        validateField()
    }

    /** Устанавливает признак наличия срока действия документа у пассажира в форме. */
    fun setHasExpirationDate(hasExpirationDate: Boolean) {
        // Unchecking drops the stored date, while checking keeps any date already set; no field is
        // marked changed.
        val profile = profileState.value ?: return
        profileState.value = profile.copy(
            expirationDate = profile.expirationDate.takeIf { hasExpirationDate },
            hasExpirationDate = hasExpirationDate,
        )
        validateField()
    }

    /** Устанавливает имя пассажира в форме. */
    fun setFirstName(firstName: String?) {
        val profile = profileState.value ?: return
        if (firstName != null) {
            profileState.value = profile.copy(
                firstName = firstName,
            )
        }
        changedFields.value = changedFields.value?.plus(FieldName.FirstName)
        validateField()
    }

    /** Устанавливает пол пассажира в форме. */
    fun setGender(gender: Gender?) {
        // The gender is not added to changedFields, unlike the other field setters.
        val profile = profileState.value ?: return
        if (gender != null) {
            profileState.value = profile.copy(
                gender = gender,
            )
        }
        validateField()
    }

    /** Устанавливает фамилию пассажира в форме. */
    fun setLastName(lastName: String?) {
        val profile = profileState.value ?: return
        if (lastName != null) {
            profileState.value = profile.copy(
                lastName = lastName,
            )
        }
        changedFields.value = changedFields.value?.plus(FieldName.LastName)
        validateField()
    }

    /** Устанавливает информацию об отчестве пассажира в форме. */
    fun setMiddleName(middleName: MiddleNameInput) {
        val profile = profileState.value ?: return
        // NoMiddleName keeps the earlier middle name value and only clears the flag, which lets
        // validateField accept a lone MiddleName error.
        profileState.value = when (middleName) {
            MiddleNameInput.NoMiddleName -> profile.copy(
                hasMiddleName = false,
            )

            is MiddleNameInput.MiddleName -> profile.copy(
                middleName = middleName.value,
                hasMiddleName = true,
            )
        }
        changedFields.value = changedFields.value?.plus(FieldName.MiddleName)
        validateField()
    }

    /** Устанавливает срок действия документа пассажира в форме. */
    fun setExpirationDate(date: Date?) {
        // Null is accepted and clears the date.
        val profile = profileState.value ?: return
        profileState.value = profile.copy(
            expirationDate = date,
        )
        changedFields.value = changedFields.value?.plus(FieldName.ExpirationDate)
        validateField()
    }

    /**
     * Удаляет пассажира из списка пассажиров аккаунта пользователя.
     * Показывает диалог подтверждения удаления, проверяет соединение с интернетом.
     */
    fun deletePassenger() {
        // DELETE is reported when the dialog opens, before the user confirms.
        accountAnalytics.onPassengerAction(
            PassengerEditListener.PassengerEditAction.DELETE,
            account.email,
            account.accountId.toString(),
            originPassenger,
        )

        add(
            router.openForResultAsync<Int>("DIALOG_DELETE_PASSENGER") { AppRouter.ActionRequest(it) }
                .subscribe { result ->
                    if (result != 1) return@subscribe

                    // Connection is checked only after the user confirms with result 1.
                    if (!checkInternetConnection()) return@subscribe

                    hasChanges.value = false
                    // Removes by the original passenger's id; in ADDING mode originPassenger is
                    // null, so nothing happens.
                    removePassenger(originPassenger)
                },
        )
    }

    /** Устанавливает номер документа пассажира в форме. */
    fun setDocumentNumber(documentNumber: String?) {
        // A null number changes no state but still marks the field and re-validates.
        val profile = profileState.value ?: return
        if (documentNumber != null) {
            profileState.value = profile.copy(
                documentNumber = documentNumber,
            )
        }
        changedFields.value = changedFields.value?.plus(FieldName.DocumentNumber)
        validateField()
    }

    /**
     * Passing a null originPassenger makes the created model start in ADDING mode.
     */
    interface Factory {
        fun create(requestId: Int?, originPassenger: Passenger?): PassengerEditViewModel
    }
}
