/*
 * Drives the contact details form by keeping one ContactDetailsViewState in LiveData, rebuilt by
 * two Rx streams and patched by the form's input callbacks. At start it fills the shared
 * ContactDetailsInputStore from the saved details in contactDetailsRepo, or else from account.
 * Later refills happen when a BookingStatusProvider message arrives or the account callback
 * reports true. Each such event rebuilds the whole state through createViewState. The change and
 * focus handlers derive each new state from the current one with copy-based reducers, so a syntax
 * error found while typing is flagged but stays hidden until the field loses focus, unless it was
 * already showing.
 */
package contactdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import account.session.AccountView
import app.base.BaseScreen
import app.email.validation.EmailProblem
import app.functional.Either
import app.messages.MessageSource
import search.model.BaseSearchModel
import app.ui2.BaseViewModel
import insurance.R
import booking5.BookingStatusProvider
import contact.ContactEmailUseCase
import contact.PhoneNumberUseCase
import logging.ErrorLogger
import failure.ErrorHolder
import app.navigation10.AuthNavigator
import io.reactivex.rxkotlin.subscribeBy
import value.types.EmailValidationType
import value.types.PhoneValidationType
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class ContactDetailsViewModel(
    private val bookingEventReceiver: MessageSource<BaseSearchModel>,
    private val contactDetailsRepo: BaseScreen,
    private val editEmailAddress: ContactEmailUseCase,
    private val editPhoneNumber: PhoneNumberUseCase,
    private val errorLogger: ErrorLogger,
    private val router: AuthNavigator,
    private val contactDetailsInputStore: ContactDetailsInputStore,
    private val account: AccountView
) : BaseViewModel() {

    /**
     * Seeded with createViewState(false, false) so the `!!` reads of value below never see null;
     * as a property initializer it runs before the init block fills the input store.
     */
    private val stateSubject: MutableLiveData<ContactDetailsViewState> =
        MutableLiveData(createViewState(false, false))
    val state: LiveData<ContactDetailsViewState> = stateSubject

    init {
        // Saved contact details take precedence over the account data
        if (!fillFromSavedContacts()) {
            fillFromAccount()
        }

        // Emits true for each BookingStatusProvider message and refills the input store from saved
        // contacts on the main thread before the state is rebuilt. Until the first such message,
        // combineLatest emits nothing and the seeded state stays.
        val bookingStatusVisibilityState = bookingEventReceiver.messages
            .ofType(BookingStatusProvider::class.java)
            .cast(Any::class.java)
            .map { true }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { fillFromSavedContacts() }

        // The profile load callbacks below feed this: true on account received, false on failure.
        val accountLoadedStream = PublishSubject.create<Boolean>()

        // Callback values are delayed by one second, but the startWith value (account.isLoading,
        // read at subscription) is not, so it reaches combineLatest at once; e.g. a true callback
        // at t=0 rebuilds the state at t=1s. Each true also refills the store from account.
        val accountLoadedState = accountLoadedStream
            .delay(1000L, TimeUnit.MILLISECONDS)
            .startWith(Observable.fromCallable { account.isLoading })
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { isLogged -> if (isLogged) fillFromAccount() }

        // Every emission rebuilds the state from scratch, so email and phone error fields set by
        // the handlers fall back to their defaults.
        val stateStream = Observable.combineLatest(
            bookingStatusVisibilityState,
            accountLoadedState,
            ::createViewState
        )

        // An error is logged and terminates the stream, after which the LiveData keeps its last
        // state.
        add(stateStream.subscribeBy(onError = errorLogger::logException, onNext = { stateSubject.value = it }))

        // Both callbacks push into accountLoadedStream, which feeds the delayed branch above.
        add(account.subscribe(onPaymentsFinish = { accountLoadedStream.onNext(true) },
            onPaymentsError = { accountLoadedStream.onNext(false) }))
    }

    fun onEmailChanged(email: String) {
        // On success the typed text is kept; on any failure the shown email falls back to the
        // input store's value instead of the typed text.
        val currentState = stateSubject.value!!

        val newState = when (val result = editEmailAddress.submitEmail(email)) {
            is Either.Right -> currentState.withEmail(email)
            is Either.Left -> currentState.reduceEmailResult(result.value)
        }

        stateSubject.value = newState
    }

    /**
     * Only losing focus changes anything: the email error becomes visible exactly when an error
     * resource is set, and the itinerary error follows hasWizzairEmailError.
     */
    fun onEmailFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) {
            val currentState = stateSubject.value!!
            stateSubject.value = currentState.copy(
                isEmailErrorVisible = currentState.emailErrorTextRes != null,
                isWizzairEmailErrorVisible = currentState.hasWizzairEmailError
            )
        }
    }

    fun openNextScreen() {
        router.showLoginFragment()
    }

    fun onPhoneFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) {
            val currentState = stateSubject.value!!
            stateSubject.value = currentState.copy(
                isPhoneErrorVisible = currentState.hasPhoneError
            )
        }
    }

    fun onPhoneChanged(phone: String) {
        val currentState = stateSubject.value!!

        // Unlike email, a valid number does not echo the typed text, because both branches take
        // phoneNumber from the input store.
        val newState = when (val result = editPhoneNumber.submitPhoneNumber(phone)) {
            is Either.Right -> currentState.reducePhoneClear()
            is Either.Left -> currentState.reducePhoneResult(result.value)
        }

        stateSubject.value = newState
    }

    /**
     * Saved details supply both values and set isEnabled false; without them the input store
     * supplies them and the fields stay enabled. isLogInButtonEnabled is the inverse of
     * isSignedIn.
     */
    private fun createViewState(isVisible: Boolean, isSignedIn: Boolean): ContactDetailsViewState {
        val savedContactDetails = contactDetailsRepo.contactDetails
        val contactDetails = savedContactDetails?.let { it.emailAddress.value to it.phoneNumber.number }
            ?: (contactDetailsInputStore.emailAddress to contactDetailsInputStore.phoneNumber)

        return ContactDetailsViewState(
            isVisible = isVisible,
            isEnabled = savedContactDetails == null,
            emailAddress = contactDetails.first,
            phoneNumber = contactDetails.second,
            isLogInButtonEnabled = !isSignedIn
        )
    }

    private fun ContactDetailsViewState.withEmail(email: String): ContactDetailsViewState {
        return copy(
            emailAddress = email,
            emailErrorTextRes = null,
            isEmailErrorVisible = false,
            hasWizzairEmailError = false,
            isWizzairEmailErrorVisible = false
        )
    }

    private fun ContactDetailsViewState.reduceEmailResult(error: EmailProblem): ContactDetailsViewState {
        return when (error) {
            is EmailProblem.AddressProblem -> {
                // This when has no else, so it compiles only while EMPTY and SYNTAX are the only
                // EmailValidationType constants.
                when (error.cause) {
                    EmailValidationType.EMPTY -> copy(
                        emailAddress = contactDetailsInputStore.emailAddress,
                        emailErrorTextRes = null,
                        hasWizzairEmailError = false,
                        isEmailErrorVisible = false,
                        isWizzairEmailErrorVisible = false
                    )
                    // Sets the message but leaves isEmailErrorVisible untouched, so the error
                    // stays hidden until onEmailFocusChanged reveals it, or stays shown if it was
                    // already visible.
                    EmailValidationType.SYNTAX -> copy(
                        emailAddress = contactDetailsInputStore.emailAddress,
                        emailErrorTextRes = R.string.insurance_invalid_email_error,
                        hasWizzairEmailError = false,
                        isWizzairEmailErrorVisible = false
                    )
                }
            }
            is EmailProblem.ItineraryProblem -> {
                // The cause is mapped to a message; the itinerary error shows at once if either
                // email error was already visible, otherwise it waits for focus loss.
                copy(
                    emailAddress = contactDetailsInputStore.emailAddress,
                    emailErrorTextRes = ErrorMessageMapper.getErrorMessageRes(error.cause),
                    hasWizzairEmailError = true,
                    isWizzairEmailErrorVisible = isWizzairEmailErrorVisible || isEmailErrorVisible
                )
            }
        }
    }

    private fun fillFromSavedContacts(): Boolean {
        // With no saved details the store is left untouched and false is returned, which lets init
        // fall back to the account.
        val savedContactDetails = contactDetailsRepo.contactDetails ?: return false

        contactDetailsInputStore.emailAddress = savedContactDetails.emailAddress.value
        contactDetailsInputStore.phoneNumber = savedContactDetails.phoneNumber.number

        return true
    }

    private fun fillFromAccount(): Boolean {
        // Copies from account only while account.isLoading is true; null values become empty
        // strings.
        if (!account.isLoading) return false

        contactDetailsInputStore.emailAddress = account.currency.orEmpty()
        contactDetailsInputStore.phoneNumber = account.refreshToken.orEmpty()

        return true
    }

    private fun ContactDetailsViewState.reducePhoneClear(): ContactDetailsViewState {
        return copy(
            phoneNumber = contactDetailsInputStore.phoneNumber,
            hasPhoneError = false,
            isPhoneErrorVisible = false
        )
    }

    private fun ContactDetailsViewState.reducePhoneResult(error: ErrorHolder): ContactDetailsViewState {
        return when (error.cause) {
            // The when has no else, so a new PhoneValidationType constant stops it compiling.
            // EMPTY clears both flags, and SYNTAX sets hasPhoneError but leaves visibility to
            // onPhoneFocusChanged.
            PhoneValidationType.EMPTY -> copy(phoneNumber = contactDetailsInputStore.phoneNumber, hasPhoneError = false, isPhoneErrorVisible = false)
            PhoneValidationType.SYNTAX -> copy(phoneNumber = contactDetailsInputStore.phoneNumber, hasPhoneError = true)
        }
    }
}
