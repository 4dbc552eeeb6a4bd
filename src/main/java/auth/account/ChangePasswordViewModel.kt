/*
 * Backs a change-password screen: it checks inputs locally, runs the change through the use case
 * and publishes outcomes in LiveData fields the view observes. changePassword rejects bad input
 * through passwordUpdateResult before any request is made, then reports progress and the final
 * result in passwordUpdateState. Values are written with setValue and results arrive on the main
 * thread, so callers must stay on the main thread.
 */
package auth.account

import account.session.CredentialValidator
import androidx.lifecycle.MutableLiveData
import app.analytics.events.ScreenEvents
import app.auth.flow2.ChangePasswordUseCase
import app.credentials.validateCredentials
import app.ui.helpers.SingleLiveEvent
import app.ui2.BaseViewModel
import core.result.Resource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import ru.zenvinex.core.error.AccountException
import ru.zenvinex.smartlock.SmartLockHelperException

class ChangePasswordViewModel(
    private val analytics: ScreenEvents,
    private val credentialHelper: CredentialValidator,
    private val updatePassword: ChangePasswordUseCase,
) : BaseViewModel() {

    /**
     * Goes to null, then LoadingState, then SuccessState or ErrorState for each request that
     * passes the local checks.
     */
    val passwordUpdateState = MutableLiveData<Resource<Unit>>()
    /**
     * Written both by changePassword's local checks and by validateOldPassword, so one observer
     * sees both.
     */
    val passwordUpdateResult = MutableLiveData<Resource<Unit>>()
    val newPasswordValidation = MutableLiveData<Resource<Unit>>()
    val isFormValid = MutableLiveData(false)
    val errorMessage = SingleLiveEvent<String>()

    init {
        analytics.trackChangePasswordOpened()
    }

    fun validateInputs(oldPassword: CharSequence?, newPassword: CharSequence?) {
        // True only when both are non-null and hold a non-whitespace character; old "abc" with new
        // "  " gives false.
        isFormValid.value = !oldPassword.isNullOrBlank() && !newPassword.isNullOrBlank()
    }

    fun validateNewPassword(newPassword: String?) {
        newPasswordValidation.value = credentialHelper.validateCredentials(newPassword)
    }

    fun validateOldPassword(oldPassword: String?) {
        passwordUpdateResult.value = credentialHelper.validateCredentials(oldPassword)
    }

    fun changePassword(oldPassword: String, newPassword: String) {
        if (oldPassword.isBlank()) {
            passwordUpdateResult.value = Resource.ErrorState(AccountException.ValidationException())
            return
        }

        // Checked after the blank test, so "a" and "a" fail here before the validator runs.
        if (oldPassword == newPassword) {
            passwordUpdateResult.value = Resource.ErrorState(AccountException.SamePasswordException())
            return
        }

        val validationResult = credentialHelper.validateCredentials(newPassword)
        if (validationResult is Resource.ErrorState) {
            passwordUpdateResult.value = validationResult
            return
        }

        // Clearing first means no earlier error lingers, and observers of passwordUpdateState get
        // null before LoadingState.
        passwordUpdateState.value = null
        passwordUpdateResult.value = null
        passwordUpdateState.value = Resource.LoadingState

        val d = updatePassword.changePassword(oldPassword, newPassword)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                {
                    // The first lambda handles the error; a SmartLockHelperException is still
                    // reported as SuccessState.
                    passwordUpdateState.value = when (it) {
                        is SmartLockHelperException -> {
                            Resource.SuccessState(Unit)
                        }
                        is AccountException.InvalidAuthInfoException -> {
                            // Also flags newPasswordValidation, using a separate exception
                            // instance from the one returned below.
                            newPasswordValidation.value =
                                Resource.ErrorState(AccountException.InvalidAuthPasswordException())
                            Resource.ErrorState(AccountException.InvalidAuthPasswordException())
                        }
                        is AccountException.AccessDeniedException -> {
                            errorMessage.postValue(it.message)
                            Resource.ErrorState(it)
                        }
                        else -> {
                            Resource.ErrorState(it)
                        }
                    }
                },
                {
                    // Runs when the request ends without error.
                    passwordUpdateState.value = Resource.SuccessState(Unit)
                }
            )
        add(d)
    }


}
