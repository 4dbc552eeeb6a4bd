/*
 * Drives a personal data edit form: it loads the account profile into a form model, applies
 * per-field edits, and submits a copied profile after the user confirms. savedForm holds the last
 * loaded snapshot. canSave is true when formState differs from savedForm and has every required
 * field. onSaveClicked shows a confirmation dialog and checks connectivity before calling
 * saveForm. When the account update finishes, the form is reloaded, and the screen closes only if
 * hasConnection was set by that confirmation.
 */
package personaldata

import account.session.AccountView
import app.analytics.ScreenName
import androidx.lifecycle.MutableLiveData
import app.core.DateUtils
import app.core.InputValidator
import app.core.NetworkState
import app.core.PhoneValidator
import app.ext2.setIfChanged
import app.ui.helpers.SingleLiveEvent
import app.localization2.LocalizationSettingProvider
import app.navigation3.AppRouter
import app.params.ItemProvider
import personaldata2.toPersonalDataModel
import personaldata2.PersonalDataModel
import booking.Limits
import app.cydefen.PlaceType
import app.support.Profile
import app.resources.StringResourceIds
import ru.zenvinex.core.error.AccountException
import app.search.suggest.SuggestScreenParams
import app.route.model.RouteQuery
import app.core.text.Text
import app.traveller.Gender
import app.ui2.BaseViewModel
import java.util.Date
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Personal data edit form view model.
 */
class PersonalDataViewModel(
    private val account: AccountView,
    private val connectivityMonitor: NetworkState,
    private val router: AppRouter,
    private val getPhoneTemplateUseCase: ItemProvider,
    private val getLocalizationStateUseCase: LocalizationSettingProvider
) : BaseViewModel() {

    val canSave: MutableLiveData<Boolean>
    val formState: MutableLiveData<PersonalDataModel>
    val saveEnabled: MutableLiveData<Boolean>
    val phoneTemplate: MutableLiveData<Limits>
    val phoneInvalid: MutableLiveData<Boolean>
    val loading: MutableLiveData<Boolean>
    val errors: MutableLiveData<Throwable>
    val messages: SingleLiveEvent<String?>
    /**
     * Set to true only when the user confirms saving while connected. It is what lets
     * onProfileFinish close the screen after an update.
     */
    private var hasConnection = false
    private var screenOpen = true
    /**
     * Snapshot of the last loaded profile. It is compared with formState through equals() to
     * detect unsaved edits.
     */
    private var savedForm = PersonalDataModel()

    init {
        canSave = MutableLiveData<Boolean>()
        formState = MutableLiveData<PersonalDataModel>()
        saveEnabled = MutableLiveData<Boolean>()
        phoneTemplate = MutableLiveData<Limits>()
        phoneInvalid = MutableLiveData<Boolean>()

        loading = MutableLiveData<Boolean>()
        errors = MutableLiveData<Throwable>()
        messages = SingleLiveEvent<String?>()
        phoneTemplate.setValue(getPhoneTemplateUseCase.invoke())
        loadForm(account.subscription)
        // Computed once at this point. Right after loadForm both arguments hold the same form, so
        // the value is true only when the loaded profile lacks a required field.
        saveEnabled.setValue(isFormIncomplete(savedForm) && isFormIncomplete(formState.value))

        observeAccount()
    }

    fun isScreenOpen(): Boolean {
        return screenOpen
    }

    private fun handleError(throwable: Throwable) {
        // An access-denied failure is shown as its message through the one-shot messages event.
        // Any other throwable goes to errors.
        if (throwable is AccountException.AccessDeniedException) {
            messages.setValue(throwable.message)
        } else {
            errors.setValue(throwable)
        }
    }

    private fun updateCanSave() {
        // Example: with all fields filled and firstName changed from "Ann" to "Anna", the forms
        // differ and are complete, so the value is true. Blanking city as well makes it false.
        canSave.setValue(savedForm != formState.value && !isFormIncomplete(formState.value))
    }

    private fun isFormIncomplete(form: PersonalDataModel?): Boolean {
        // Phone is not checked here; it is validated separately in submitProfile.
        return (form == null
                || form.firstName.isBlank()
                || form.lastName.isBlank()
                || form.city.isBlank()
                || form.birthDate == null
                || form.gender == null)
    }

    // An empty phone or the bare template counts as no phone and is accepted too.
    private fun isPhoneAcceptable(phone: String?): Boolean {
        // Accepted when PhoneValidator accepts the number, when it is null or blank, or when it
        // equals the digits-only template.
        return with(PhoneValidator) { phone.isValidPhone() } || phone == null || phone.isBlank() || phone == normalizedPhoneTemplate
    }

    private fun close() {
        screenOpen = false
        router.cancel()
    }

    /**
     * Reread from the use case on each access and reduced to digits, so it matches phones stored
     * by onPhoneChanged.
     */
    private val normalizedPhoneTemplate: String?
        get() = InputValidator.digitsOnly(
            getPhoneTemplateUseCase.invoke().getTemplate()
        )

    /**
     * Language code used as the key into a suggested place's subtitle map.
     */
    private val localizationLocale: String
        get() = getLocalizationStateUseCase.invoke().language.code

    private fun observeAccount() {
        // onProfileFinish reloads the form from the updated subscription, so savedForm matches the
        // saved data and canSave turns false.
        add(
            account.subscribe(
                onProfileError = { throwable, _ ->
                    loading.setValue(false)
                    handleError(throwable)
                },
                onProfileFinish = {
                    loading.setValue(false)
                    loadForm(account.subscription)
                    if (hasConnection) {
                        close()
                    }
                }
            )
        )
    }

    private fun submitProfile(profile: Profile) {
        // When the phone fails the check, only phoneInvalid is raised; loading stays off and no
        // update is sent.
        if (isPhoneAcceptable(formState.value?.phone)) {
            loading.setValue(true)
            account.updateSubscription(profile)
        } else {
            phoneInvalid.setValue(true)
        }
    }

    private fun loadForm(profile: Profile?) {
        // A null profile, or a null mapping result, falls back to an empty PersonalDataModel.
        val form = (if (profile != null) profile.toPersonalDataModel(
            normalizedPhoneTemplate.orEmpty()
        ) else null) ?: PersonalDataModel()
        savedForm = form
        formState.setValue(form)
        updateCanSave()
    }

    fun saveForm() {
        // The loading guard stops a second submit while an update is in progress. Nothing is sent
        // if formState or the subscription is null. A phone equal to the bare template is sent as
        // "", text fields are trimmed, and birthDate is formatted with DateUtils.formatIsoDate.
        if (canSave.value == true && loading.value != true) {
            formState.value?.let { form ->
                account.subscription?.let { profile ->
                    submitProfile(profile.copy(
                        phoneNumber = if (form.phone == normalizedPhoneTemplate) "" else form.phone,
                        firstName = form.firstName.trim(),
                        lastName = form.lastName.trim(),
                        city = form.city.trim(),
                        gender = form.gender,
                        birthDate = form.birthDate?.let { DateUtils.formatIsoDate(it) }
                    ))
                }
            }
        }
    }

    fun onSaveClicked() {
        // An unchanged form closes the screen at once, with no dialog.
        if (savedForm != formState.value) {
            // Button index 0 confirms the save; any other index, or null, closes the screen
            // without saving.
            add(router.openAsync<Int>("DIALOG_SAVE_PERSONAL_DATA").subscribe { buttonIndex ->
                if (buttonIndex != null && buttonIndex == 0) {
                    if (connectivityMonitor.isConnected) {
                        hasConnection = true
                        // If an update is already loading, the screen closes right away, and the
                        // saveForm call that follows does nothing because of its loading guard.
                        if (loading.value === true) {
                            close()
                        }
                        saveForm()
                    } else {
                        // Without a connection, only the dialog is shown; the screen stays open
                        // and hasConnection is unchanged.
                        router.openDialog("DIALOG_INTERNET_REQUIRED")
                    }
                } else {
                    close()
                }
            })
        } else {
            close()
        }
    }

    fun onBirthdateChanged(date: Date?) {
        // No equality check here, so every call pushes a new formState value.
        formState.setValue(formState.value?.copy(birthDate = date))
        updateCanSave()
    }

    // Builds the city suggest screen parameters for a request id.
    private class CitiesScreenFactory : Function1<Int, Any> {
        override fun invoke(requestId: Int): Any {
            return SuggestScreenParams(
                requestId = requestId,
                hint = Text.factory.fromResource(StringResourceIds.suggestCityHint),
                suggestType = PlaceType.CITIES,
                source = ScreenName.PROFILE
            )
        }
        /**
         * One shared factory instance is passed to the router for each suggest request.
         */
        companion object {
            val INSTANCE: CitiesScreenFactory = CitiesScreenFactory()
        }
    }

    fun onSuggestPlaceClicked() {
        add(
            router.openForResultAsync<RouteQuery>(
                "SUGGEST_PLACE_SCREEN",
                CitiesScreenFactory.Companion.INSTANCE
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { city ->
                    val townName = city.subtitle[localizationLocale]
                    // If the locale key is missing, townName is null and city is stored as "",
                    // which still counts as a change for a non-empty city.
                    if (townName != formState.value?.city) {
                        formState.setValue(formState.value?.copy(city = townName ?: ""))
                        updateCanSave()
                    }
                })
    }

    fun onFirstNameChanged(firstName: String?) {
        // An unchanged value is ignored, so repeated text callbacks do not re-post formState.
        if (firstName != formState.value?.firstName) {
            formState.setValue(formState.value?.copy(firstName = firstName ?: ""))
            updateCanSave()
        }
    }

    fun onGenderChanged(isMale: Boolean) {
        formState.setValue(formState.value?.copy(gender = if (isMale) Gender.MALE else Gender.FEMALE))
        updateCanSave()
    }

    fun onLastNameChanged(lastName: String?) {
        if (lastName != formState.value?.lastName) {
            formState.setValue(formState.value?.copy(lastName = lastName ?: ""))
            updateCanSave()
        }
    }

    fun onPhoneChanged(phone: String?) {
        // Whitespace is removed and then only digits are kept. For example, "12 34-56" becomes
        // "123456".
        val phone = InputValidator.digitsOnly(phone?.replace("\\s".toRegex(), "")  ?: "")
        if (phone != formState.value?.phone) {
            // An acceptable phone clears phoneInvalid. An unacceptable one leaves the flag as it
            // is, because only submitProfile raises it.
            if (isPhoneAcceptable(phone)) {
                phoneInvalid.setIfChanged(false)
            }
            formState.setValue(formState.value?.copy(phone = phone))
            updateCanSave()
        }
    }
}
