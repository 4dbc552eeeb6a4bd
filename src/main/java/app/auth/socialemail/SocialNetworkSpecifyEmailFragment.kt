/*
 * Screen that asks for an email to finish a social-network sign-in, sharing SocialSignInViewModel
 * with the parent fragment. Arguments choose one of two modes. In password-sent mode the email is
 * shown read-only and the button only closes the flow. Otherwise each edit goes to
 * viewModel.setEmail, and viewModel.email writes back into the field. The submit button sends the
 * typed text plus the received email, and observed errors are shown on the input. The binding and
 * error observer are set up in onViewCreated and released in onDestroyView.
 */
package app.auth.socialemail

import account.signup.BaseAuthFragment
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import app.ext2.removeObserverSafely
import app.ext2.setClickAction
import app.ext2.toErrorViewState
import app.ext2.withArguments
import app.ext2.withBundleArguments
import app.navigation.AuthLayouts
import app.navigation.Strings
import app.observers.SocialSignInViewModel
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import ru.zenvinex.auth.databinding.FragmentSocialNetworkSpecifyEmailBinding
import app.lazy.ResettableLazyDelegate
import ru.zenvinex.core.android.binding.custom.ViewBindingWrapper
import ru.zenvinex.core.main.utils.isNotNullOrEmpty

class SocialNetworkSpecifyEmailFragment : BaseAuthFragment(AuthLayouts.specifyEmail) {

    companion object {
        private const val ARG_NOTIFY_PASSWORD_SENT = "ARG_NOTIFY_PASSWORD_SENT"
        private const val ARG_RECEIVED_EMAIL = "ARG_RECEIVED_EMAIL"

        fun newInstanceForPasswordSent(email: String) = SocialNetworkSpecifyEmailFragment().withArguments(
            ARG_NOTIFY_PASSWORD_SENT to email
        )

        fun newInstanceForReceivedEmail(email: String?) = SocialNetworkSpecifyEmailFragment().withBundleArguments(
            ARG_RECEIVED_EMAIL to email
        )
    }

    override val screenName = "social_network_specify_email"

    private var errorObserver: Observer<Throwable?>? = null

    /**
     * The lazy init calls requireParentFragment on first access, so that access must come after
     * the fragment is attached.
     */
    private val viewModel: SocialSignInViewModel by lazy {
        ViewModelHelper.getOrCreateViewModel(
            // Kept by the flow, as the sign-in screen keeps it.
            requireParentFragment(),
            ViewModelFactory(SocialSignInViewModel::class.java) { authComponent.router },
            SocialSignInViewModel::class.java
        )
    }

    /**
     * The binding comes from requireView, so it is valid only between onViewCreated and
     * onDestroyView.
     */
    private val ui: ViewBindingWrapper<FragmentSocialNetworkSpecifyEmailBinding> by ResettableLazyDelegate {
        FragmentSocialNetworkSpecifyEmailBinding.bind(requireView())
    }

    override fun onPreCreate() {
        super.onPreCreate()
        authComponent.injectNotifications(this)
    }

    /**
     * Drops the binding and detaches the error observer, so a recreated view rebinds and does not
     * get a second error observer.
     */
    override fun onDestroyView() {
        ui.reset()
        viewModel.errors.removeObserverSafely(errorObserver)
        errorObserver = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Builds the binding up front so ui.value is non-null in initViews and bindViewModel.
        ui.ensureInitialized()

        initViews()
        bindViewModel()
    }

    private fun bindViewModel() {
        errorObserver = observeInViewChanges(viewModel.errors) { throwable ->
            updateSubmitButton()
            // Set after updateSubmitButton, because that call clears the error and would otherwise
            // erase this message.
            ui.value?.emailLayout?.input?.setError(toErrorViewState(throwable)?.message)
        }

        // Without a selected credential or network, the title and hint are left unchanged.
        viewModel.selectedCredential.value?.socialNetwork?.also { socialNetwork ->
            val networkName = context?.getSocialNetworkName(socialNetwork)

            ui.value?.apply {
                actionBar.setTitle(getString(Strings.signInTitleWithNetwork, networkName))
                hintText.text = getString(Strings.specifyEmailHint)
            }
        }

        observeInView(viewModel.email) { email ->
            ui.value?.also { binding ->
                if (email != binding.emailLayout.input.text) {
                    binding.emailLayout.input.text = email!!
                }
            }
            updateSubmitButton()
        }
    }

    private fun initViews() {
        ui.value?.apply {
            val initialEmail = viewModel.email.value
            // Restores an email already held by the view model, such as one kept by the shared
            // flow.
            if (initialEmail.isNotNullOrEmpty()) {
                emailLayout.input.text = initialEmail.orEmpty()
            }

            // Password already sent: show the email read-only and only allow closing the flow
            arguments?.getString(ARG_NOTIFY_PASSWORD_SENT)?.let { message ->
                emailLayout.input.text = message
                emailLayout.input.isEnabled = false
                submitButton.setText(getString(Strings.continueButton))
                submitButton.setOnClickListener { onContinueClick(it) }
                // Returning here skips the text watcher and the back, skip and sign-in listeners,
                // so none is wired in this mode.
                return
            }

            // The email passed to newInstanceForReceivedEmail, which may be null; it goes to
            // completeSocialSignIn unchanged.
            val email = arguments?.getString(ARG_RECEIVED_EMAIL)

            emailLayout.input.editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    viewModel.setEmail(editable.toString())
                }

                override fun beforeTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

                override fun onTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            })

            submitButton.setOnClickListener { onSignInClick(this, email, it) }

            backButton.setClickAction(viewModel::signOut)

            skipButton.setClickAction { viewModel.openPasswordRecovery() }
        }
    }

    private fun onSignInClick(binding: FragmentSocialNetworkSpecifyEmailBinding, email: String?, view: View) {
        // Sends the currently typed text together with the received email.
        viewModel.completeSocialSignIn(binding.emailLayout.input.text, email)
    }

    /**
     * Clears any shown error on each call, so every email change hides the previous message.
     */
    private fun updateSubmitButton() {
        ui.value?.apply {
            emailLayout.input.setError(null)

            // Only emptiness is checked here, with no format check: any non-empty text enables
            // submission.
            submitButton.isEnabled = emailLayout.input.text.isNotEmpty()
        }
    }

    /**
     * Ends the whole flow rather than returning to a previous screen.
     */
    private fun onContinueClick(view: View) {
        viewModel.closeFlow()
    }
}
