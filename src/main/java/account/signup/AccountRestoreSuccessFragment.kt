/*
 * Shows the confirmation screen that ends a restore, sign-up or new-password flow. The screen is
 * driven by two string arguments, an email and a type, which newInstance stores. The type picks
 * the title, subtitle, illustration and button texts, and also feeds the view model that
 * provideViewModel builds through a lazy factory. Button clicks go to the view model, and its
 * emailFilled value decides whether the done button shows.
 */
package account.signup

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.ext2.setClickAction
import app.ext2.withArguments
import javax.inject.Inject
import app.navigation.AuthLayouts
import app.navigation.Drawables
import app.navigation.Strings
import ru.zenvinex.auth.databinding.FragmentAccountRestoreSuccessBinding
import auth.account.ResetEmailViewModel as EmailSentViewModel
import ru.zenvinex.core.android.binding.custom.ViewBindingWrapperDelegate
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper.obtainViewModel

class AccountRestoreSuccessFragment : BaseAuthFragment(AuthLayouts.accountRestoreSuccess) {

    companion object {
        private const val ARG_TYPE = "ARG_TYPE"
        private const val ARG_EMAIL = "ARG_EMAIL"
        /**
         * The type should be TYPE_RESTORE, TYPE_RESTORE_SOCIAL, TYPE_NEW_PASSWORD or TYPE_SIGN_UP;
         * any other value changes only the back button text.
         */
        fun newInstance(email: String, type: String) = AccountRestoreSuccessFragment().withArguments(
            ARG_EMAIL to email,
            ARG_TYPE to type
        )
    }

    override val screenName = "account_success"

    /**
     * provideViewModel uses this field, so it must be injected before viewModel is first read, or
     * the lateinit access throws.
     */
    @Inject
    lateinit var viewModelProvider: EmailSentViewModel.Factory

    private val viewModel by lazy {
        obtainViewModel(
            this,
            ViewModelFactory(EmailSentViewModel::class.java, ::provideViewModel),
            EmailSentViewModel::class.java
        )
    }

    /**
     * Binds to the current view on first use; onDestroyView resets it so a recreated view gets a
     * fresh binding.
     */
    private val ui by ViewBindingWrapperDelegate {
        FragmentAccountRestoreSuccessBinding.bind(requireView())
    }

    override fun onPreCreate() {
        super.onPreCreate()
        authComponent.injectAnalytics(this)
    }

    override fun onDestroyView() {
        ui.reset()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ui.ensureInitialized()
        // Without the argument the layout uses TYPE_RESTORE; provideViewModel picks its own
        // default.
        val type = arguments?.getString(ARG_TYPE) ?: "TYPE_RESTORE"
        val screenEmail = arguments?.getString(ARG_EMAIL).orEmpty()
        // A null emailFilled counts as false and hides the done button.
        observeInViewChanges(viewModel.emailFilled) { filled ->
            ui.get()?.let { it.doneButton.isVisible = filled == true }
        }
        ui.get()?.run {
            doneButton.setClickAction(viewModel::onOpenEmail)
            backButton.setClickAction(viewModel::onContinue)

            if (type == "TYPE_RESTORE_SOCIAL") {
                backButton.text = getString(Strings.continueSocialSignIn)
            } else {
                backButton.text = getString(Strings.continueSignIn)
            }

            // Texts and illustration depend on the flow that opened this screen
            when (type) {
                "TYPE_NEW_PASSWORD" -> {
                    // Only the done button stays and leads to sign-in, so the back text set above
                    // is never seen here.
                    backButton.isGone = true
                    doneButton.text = getString(Strings.continueSignIn)
                    actionBar.setTitle(getString(Strings.newPasswordTitle))
                    actionBar.setSubtitle(null)
                }
                "TYPE_RESTORE_SOCIAL", "TYPE_RESTORE" -> {
                    doneButton.text = getString(Strings.backButtonText)
                    actionBar.setImageResource(Drawables.restoreIllustration)
                    actionBar.setTitle(getString(Strings.restoreTitle))
                    // The email fills the subtitle; a missing email is formatted as an empty
                    // string.
                    actionBar.setSubtitle(getString(Strings.restoreSubtitle, screenEmail))
                }
                "TYPE_SIGN_UP" -> {
                    doneButton.text = getString(Strings.backButtonText)
                    actionBar.setImageResource(Drawables.signUpIllustration)
                    actionBar.setTitle(getString(Strings.signUpTitle))
                    actionBar.setSubtitle(getString(Strings.signUpSubtitle, screenEmail))
                }
            }
        }
    }

    private fun provideViewModel(): EmailSentViewModel {
        // Reads the arguments again; for example, TYPE_RESTORE_SOCIAL gives isFromSocial true and
        // isDone false, and a missing email passes null.
        return viewModelProvider.create(
            type = arguments?.getString(ARG_TYPE) ?: "TYPE_SIGN_UP",
            isDone = arguments?.getString(ARG_TYPE) == "TYPE_NEW_PASSWORD",
            email = arguments?.getString(ARG_EMAIL),
            isFromSocial = arguments?.getString(ARG_TYPE) == "TYPE_RESTORE_SOCIAL"
        )
    }

}
