/*
 * Keeps the contact form's email and phone state in one LiveData. It refills that state from the
 * account session and revalidates each field as the user types or moves focus. The constructor
 * builds the validator and an empty state, runs updateState once, then subscribes to account
 * events. Loaded and updated events rerun updateState, while load and refresh errors only
 * re-enable the log-in button. Every handler copies the current state and writes the copy back, so
 * a null state stays null.
 */
package contact.step1

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import account.session.AccountView
import app.core.InputValidator
import app.core.PhoneValidator
import app.core.SubscriptionHolder
import app.core.Subscriptions
import app.navigation3.AppRouter
import app.params.ItemProvider
import phone.PhoneTemplate
import booking.BookingState
import navigation.NavigationStep
import io.reactivex.disposables.Disposable

class ContactStep1ViewModel(
    private val account: AccountView,
    private val router: AppRouter,
    private val getPhoneTemplateUseCase: ItemProvider,
    bookingRepo: BookingState,
) : Subscriptions {

    private val disposables: SubscriptionHolder = SubscriptionHolder()
    /**
     * Yields the same viewState object; with LazyThreadSafetyMode.NONE it takes no lock on first
     * access.
     */
    private val viewStateLazy: Lazy<MutableLiveData<ContactStep1ViewState>> = lazy(LazyThreadSafetyMode.NONE) {
        viewState
    }

    private val viewState: MutableLiveData<ContactStep1ViewState>
    /**
     * Invokes the provider on every read, so each blank phone gets the current template.
     */
    private val phoneTemplate: PhoneTemplate get() = getPhoneTemplateUseCase()
    private val emailValidator: EmailValidator

    /**
     * Order matters: updateState validates with emailValidator and copies viewState, so both must
     * be assigned first.
     */
    init {
        emailValidator = EmailValidator(bookingRepo)
        viewState = MutableLiveData<ContactStep1ViewState>(ContactStep1ViewState())
        updateState()
        createObservers().add()
    }

    private fun createObservers(): Disposable = account.subscribe3(
        onLoadError = { enableLogInButton() },
        onLoaded = { updateState() },
        onRefreshError = { enableLogInButton() },
        onAccountUpdated = { updateState() }
    )

    override fun Disposable.add() {
        disposables.add(this)
    }

    override fun clear() {
        disposables.clear()
    }

    fun openOrderStep1() {
        router.showToast(NavigationStep.ORDER_STEP1.toScreen())
    }

    fun getViewState(): LiveData<ContactStep1ViewState> = viewStateLazy.value

    /**
     * When account.isLoading is true, the email and phone are taken from account.subscription
     * (empty when absent) and revalidated; otherwise the current state is kept. Error flags are
     * raised only for non-empty fields that are not focused.
     */
    private fun updateState() {
        val loading = account.isLoading
        val currentViewState = viewState.value

        val newState = if (loading) {
            val email = account.subscription?.email ?: ""
            val phone = account.subscription?.phoneNumber ?: ""
            currentViewState?.copy(
                email = email,
                emailError = emailValidator.validate(email),
                isEmailErrorVisible = email.isNotEmpty() && !(currentViewState?.isEmailFocused ?: false),
                phoneNumber = phone,
                isPhoneNumberCorrect = PhoneValidator.isValidPhone(
                    InputValidator.digitsOnly(
                        phone
                    )
                ),
                isPhoneErrorVisibility = phone.isNotEmpty() && !(currentViewState?.isPhoneNumberFocused
                    ?: false)
            )
        } else {
            currentViewState
        }

        viewState.value = newState?.run {
            // A blank phone is shown as the template text but marked incorrect with its error
            // hidden, so the template never counts as a valid number.
            val resolvedState = if (phoneNumber.isBlank()) {
                copy(
                    phoneNumber = phoneTemplate.text,
                    isPhoneNumberCorrect = false,
                    isPhoneErrorVisibility = false
                )
            } else {
                this
            }
            resolvedState.copy(isLogInButtonEnabled = !loading)
        }
    }

    private fun enableLogInButton() {
        viewState.value = getViewState().value?.copy(isLogInButtonEnabled = true)
    }

    /**
     * Losing focus makes the error visible and gaining it hides it; isEmailErrorShown still needs
     * an ErrorResult.
     */
    fun onEmailFocusChanged(hasFocus: Boolean) {
        viewState.value = getViewState().value?.copy(
            isEmailErrorVisible = !hasFocus,
            isEmailFocused = hasFocus
        )
    }

    fun onPhoneFocusChanged(hasFocus: Boolean) {
        viewState.value = getViewState().value?.copy(
            isPhoneErrorVisibility = !hasFocus,
            isPhoneNumberFocused = hasFocus
        )
    }

    /**
     * Visibility flags are left as they are, so typing alone never reveals or hides the error.
     */
    fun onEmailChanged(value: String) {
        viewState.value = getViewState().value?.copy(
            email = value,
            emailError = emailValidator.validate(value)
        )
    }

    /**
     * Correctness is judged on InputValidator.digitsOnly(value) rather than the raw text, while
     * the raw text is what gets stored.
     */
    fun onPhoneChanged(value: String) {
        viewState.value = getViewState().value?.copy(
            phoneNumber = value,
            isPhoneNumberCorrect = PhoneValidator.isValidPhone(
                InputValidator.digitsOnly(value)
            )
        )
    }

    /**
     * Revalidates the stored email; an empty email or a focused field keeps the error hidden.
     */
    fun validateEmail() {
        val email = getViewState().value?.email ?: ""
        val focused = getViewState().value?.isEmailFocused ?: false
        viewState.value =
            getViewState().value?.copy(
                emailError = emailValidator.validate(email),
                isEmailErrorVisible = email.isNotEmpty() && !focused
            )
    }
}
