/*
 * Shows a password screen for linking a social network account to an email account. The password
 * is sent to a view model scoped to the parent fragment, and errors and progress flowing back from
 * it update this view. The view model's observers are stored when the view is created and removed
 * when it is destroyed, and the view binding is reset at that point too. The hint shows the shared
 * email in bold.
 */
package app.auth.socialemail

import account.signup.BaseAuthFragment
import account.signup.showConfirmDialog
import account.signup.showOkDialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.lifecycle.Observer
import app.ext2.bundleOf
import app.ext2.lazyBooleanArgument
import app.ext2.removeObserverSafely
import app.ext2.setClickAction
import app.ext2.showKeyboard
import app.ext2.toErrorViewState
import app.ext2.withArgumentsInit
import app.navigation.AuthLayouts
import app.navigation.Strings
import app.observers.SocialSignInViewModel
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import ru.zenvinex.auth.databinding.FragmentSocialNetworkEnterPasswordBinding
import app.lazy.ResettableLazy
import ru.zenvinex.core.error.AccountException

class SocialPasswordFragment : BaseAuthFragment(AuthLayouts.fragment_social_network_enter_password) {

    override val screenName : String
        get() = "social_network_enter_password"
    /**
     * Created lazily on first use, so it needs an attached parent fragment. Its email and state
     * come from the instance that parent holds.
     */
    private val viewModel : SocialSignInViewModel by lazy {
        ViewModelHelper.getOrCreateViewModel(
            // Kept by the flow, as the sign-in screen keeps it.
            requireParentFragment(),
            ViewModelFactory(SocialSignInViewModel::class.java) { authComponent.router },
            SocialSignInViewModel::class.java
        )

    }

    /**
     * Kept so that onDestroyView detaches exactly these observers. Without this, each recreated
     * view would add another pair of observers.
     */
    private var errorSubscription: Observer<Throwable>? = null
    private var loadingSubscription: Observer<Boolean>? = null

    /**
     * Reset in onDestroyView so that the next view binds again instead of keeping the old views.
     */
    private val ui by ResettableLazy { FragmentSocialNetworkEnterPasswordBinding.bind(requireView()) }

    /**
     * Falls back to false when newInstance was given null and wrote no argument.
     */
    private val isFinal: Boolean by lazyBooleanArgument(ARG_SOCIAL_ENTER_PASSWORD_IS_FINAL, false)


    override fun isInsetsEnabled() = false

    override fun onPreCreate() {
        super.onPreCreate()
        authComponent.injectTickets(this)
    }


    /**
     * The binding is cleared and both observers are detached and dropped before super runs.
     */
    override fun onDestroyView() {
        ui.reset()
        viewModel.errors.removeObserverSafely(errorSubscription)
        viewModel.inProgress.removeObserverSafely(loadingSubscription)
        errorSubscription = null
        loadingSubscription = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(ui) {
            // Forces the binding first, because initViews and bindObservers read ui.value and skip
            // their work when it is null.
            ensureInitialized()
            initViews()
            bindObservers()
        }
    }

    private fun initViews() {
        ui.value?.let { binding ->
            showKeyboard(activity, binding.passwordLayout.input.editText)

            binding.forgotButton.apply {
                // On the final step the option to continue with email is hidden.
                visibility = if (isFinal) View.GONE else View.VISIBLE
                setClickAction {
                    viewModel.continueWithEmail(true)
                }
            }

            binding.submitButton.setClickAction {
                viewModel.linkSocialNetwork(binding.passwordLayout.input.text)
            }
        }
    }

    private fun bindObservers() {
        // The field error is cleared on every event. Two exception types open dialogs whose action
        // continues with email, and any other error is shown inline.
        errorSubscription = observeInViewChanges(viewModel.errors) { error ->
            ui.value?.passwordLayout?.input?.setError(null)

            when (error) {
                is AccountException.SignInAttemptsEndedException -> activity?.showConfirmDialog { viewModel.continueWithEmail(true) }
                is AccountException.ExpiredPasswordException -> activity?.showOkDialog { viewModel.continueWithEmail(true) }
                else -> ui.value?.passwordLayout?.input?.setError(toErrorViewState(error)?.message)
            }
        }

        // A null value counts as false. While a request runs, the button shows loading and is
        // disabled.
        loadingSubscription = observeInViewChanges(viewModel.inProgress) { inProgress ->
            (inProgress == true).let { enable ->
                ui.value?.submitButton?.apply {
                    loading = enable
                    isEnabled = !enable
                }
            }
        }

        // The email is read once here, so it must already be set for the hint to be filled in.
        viewModel.email.value?.let { setHighlightedText(it) }
    }

    private fun setHighlightedText(email: String) {
        val title: String = getString(Strings.social_network_enter_password_hint, email)

        val indexOfEmail = title.indexOf(email)

        val spannable: Spannable = SpannableString.valueOf(title)
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            indexOfEmail,
            indexOfEmail + email.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        ui.value?.hintText?.text = spannable
    }

    companion object {
        /**
         * Null isFinal gives an empty Bundle, so the isFinal argument then reads as false.
         */
        fun newInstance(isFinal : Boolean?) = SocialPasswordFragment().withArgumentsInit {
            isFinal?.let {
                bundleOf(ARG_SOCIAL_ENTER_PASSWORD_IS_FINAL to it)
            } ?: Bundle()
        }

        private const val ARG_SOCIAL_ENTER_PASSWORD_IS_FINAL = "ARG_SOCIAL_ENTER_PASSWORD_IS_FINAL"
    }
}
