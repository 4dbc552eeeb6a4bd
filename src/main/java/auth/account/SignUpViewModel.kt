/*
 * Validates sign-up input field by field and runs the sign-up request. The view reports edits
 * through onEvent, which routes login and password changes to validators. These keep errorFields,
 * the set of currently invalid fields, in step with each result posted to resultEvent. signUp
 * reuses resultEvent for its loading, success and error states, and also fills errorEvent for the
 * two sign-up failures it recognises.
 */
package auth.account

import androidx.lifecycle.MutableLiveData
import account.session.CredentialValidator
import accountchange.AccountChange
import accountchange.CredentialType
import app.auth.flow2.AccountLoginController
import app.auth.flow2.ExternalLinkOpener
import app.auth.flow2.InvalidEmailException
import app.auth.flow2.SignUpController
import app.auth.flow2.SignUpFailedException
import app.credentials.validateCredentials
import app.ui.helpers.SingleLiveEvent
import app.ui2.BaseViewModel
import core.result.Resource
import ru.zenvinex.core.error.AccountException
import io.reactivex.android.schedulers.AndroidSchedulers

class SignUpViewModel(
    private val credentialHelper: CredentialValidator,
    private val backToSignIn: AccountLoginController,
    private val signUp: SignUpController,
    private val openSignUpAgreement: ExternalLinkOpener,
) : BaseViewModel() {

    val resultEvent = SingleLiveEvent<Resource<*>>()
    val toggleEvent = SingleLiveEvent<Boolean>()
    /**
     * Starts empty; each field type is added when its last check failed and removed once it
     * passes.
     */
    val errorFields = MutableLiveData(setOf<CredentialType>())
    val emailEmptyEvent = SingleLiveEvent<Unit>()
    val passwordEmptyEvent = SingleLiveEvent<Unit>()
    val errorEvent = SingleLiveEvent<Throwable?>()

    /**
     * Removes both field types, so errorFields no longer holds LOGIN or PASSWORD; if its value
     * were null it would stay null.
     */
    private fun clearErrors() {
        errorFields.value = errorFields.value?.minus(CredentialType.LOGIN)
        errorFields.value = errorFields.value?.minus(CredentialType.PASSWORD)
    }

    private fun validateEmail(email: String) {
        when {
            // An empty email only reaches emailEmptyEvent; errorFields and resultEvent keep their
            // previous values.
            email.isEmpty() -> emailEmptyEvent.clear()
            credentialHelper.isEmailValid(email) -> {
                errorFields.value = errorFields.value?.minus(CredentialType.LOGIN)
                resultEvent.setValue(Resource.SuccessState(CredentialType.LOGIN))
            }

            else -> {
                errorFields.value = errorFields.value?.plus(CredentialType.LOGIN)
                resultEvent.setValue(Resource.ErrorState(AccountException.InvalidEmailFormatException()))
            }
        }
    }

    fun validatePassword(password: String) {
        when  {
            password.isEmpty() -> passwordEmptyEvent.clear()
            else -> {
                when (val result = credentialHelper.validateCredentials(password)) {
                    is Resource.ErrorState -> {
                        errorFields.value = errorFields.value?.plus(CredentialType.PASSWORD)
                        resultEvent.setValue(result)
                    }
                    is Resource.SuccessState -> {
                        errorFields.value = errorFields.value?.minus(CredentialType.PASSWORD)
                        resultEvent.setValue(Resource.SuccessState(CredentialType.PASSWORD))
                    }
                    is Resource.WarningState -> {
                        errorFields.value = errorFields.value?.minus(CredentialType.PASSWORD)
                        resultEvent.setValue(result)
                    }
                    else -> Unit
                }
            }
        }
    }

    fun openSignIn(email: String?) {
        // A null email leaves the sign-in controller untouched.
        email ?: return
        backToSignIn.submitEmail(email)
    }

    fun openAgreement(linkId: String) {
        openSignUpAgreement.openLink(linkId)
    }

    fun signUp(emailText: String, passwordText: String) {
        resultEvent.value = Resource.LoadingState

        val disposable = signUp.signUp(emailText, passwordText)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resultEvent.value = Resource.SuccessState(Unit) }, {
                // Only these two types set errorEvent, the second passing on the wrapped cause;
                // other failures leave it unchanged, and every failure still ends as ErrorState
                // with the original throwable.
                when (it) {
                    is InvalidEmailException -> errorEvent.value = AccountException.InvalidEmailFormatException()
                    is SignUpFailedException -> errorEvent.value = it.cause
                }

                resultEvent.value = Resource.ErrorState(it)
            })
        add(disposable)
    }

    fun onEvent(event: AccountChange) {
        when (event) {
            is AccountChange.EmptyChange -> clearErrors()
            is AccountChange.ChangeLogin -> event.email.let(this::validateEmail)
            is AccountChange.ChangePassword -> event.password.let(this::validatePassword)
            is AccountChange.IntersectChange -> toggleEvent.setValue(event.isIntersect)
        }
    }
}
