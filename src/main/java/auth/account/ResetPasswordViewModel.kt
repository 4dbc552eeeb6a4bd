/*
 * Requests a password-reset email and exposes progress as state. LoadingState is set
 * synchronously, then the controller's result arrives on the main thread as EmptyState on success
 * or ErrorState carrying the throwable.
 */
package auth.account

import androidx.lifecycle.MutableLiveData
import app.auth.flow2.EmailLoginController
import app.ui2.BaseViewModel
import core.result.Resource
import com.github.terrakok.cicerone.Router
import io.reactivex.android.schedulers.AndroidSchedulers

class ResetPasswordViewModel(
    private val resetPassword: EmailLoginController,
    private val router: Router
) : BaseViewModel() {

    val state = MutableLiveData<Resource<Unit>>()

    fun onClose() {
        router.exit()
    }

    fun resetPassword(emailText: String, isRestore: Boolean) {
        state.value = Resource.LoadingState

        // Surrounding whitespace is trimmed from the email before the request.
        add(
            resetPassword.login(emailText.trim(), isRestore)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ state.value = Resource.EmptyState }) {
                    state.value = Resource.ErrorState(it)
                },
        )
    }
}
