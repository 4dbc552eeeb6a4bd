package account.signup

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.navigation.AuthLayouts
import account.session.CredentialValidator
import auth.account.ResetPasswordViewModel
import javax.inject.Inject
import com.github.terrakok.cicerone.Router
import core.result.Resource
import app.ext2.showKeyboard
import app.ext2.toErrorViewState
import errors.forEmpty
import app.ui2.ViewModelFactory
import app.ui2.getOrCreateViewModel
import ru.zenvinex.auth.databinding.FragmentAccountRestoreBinding
import app.lazy.ViewBindingDelegate
import javax.inject.Provider

/**
 * Screen where the user enters an email to reset a password; the button runs the view model's
 * reset call, and the view model's state drives the loading indicator and the field error.
 */
class AccountRestoreFragment : BaseAuthFragment(AuthLayouts.fragment_account_restore) {

    private val ui by ViewBindingDelegate {
        FragmentAccountRestoreBinding.bind(requireView())
    }

    @Inject
    internal lateinit var viewModelProvider: Provider<ResetPasswordViewModel>

    @Inject
    internal lateinit var injector: Router

    @Inject
    internal lateinit var credentialHelper: CredentialValidator

    /**
     * Lazy, so the view model is built on first use, after onPreCreate has injected
     * viewModelProvider; touching it earlier would hit an uninitialized lateinit.
     */
    private val viewModel by lazy {
        getOrCreateViewModel(
            ViewModelFactory(
                ResetPasswordViewModel::class.java,
                { viewModelProvider.get() }
            ), ResetPasswordViewModel::class.java
        )
    }

    override val screenName = "account_restore"

    override fun onPreCreate() {
        super.onPreCreate()
        // Fills the @Inject fields; must run before initViews or observeState read them.
        authComponent.injectSettings(this)
    }

    override fun onDestroyView() {
        // The binding is reset before the base teardown so it holds no destroyed views once the
        // view is gone.
        ui.reset()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ui.ensureInitialized()
        initViews()
        observeState()
    }

    private fun initViews() {
        ui.get()?.let { binding ->
            with(binding) {
                emailLayout.input.editText.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        val email = s.toString().trim()
                        // Re-checked on every edit, so the submit button stays disabled until the
                        // trimmed text passes the validator.
                        submitButton.isEnabled = credentialHelper.isEmailValid(email)
                    }

                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                })

                // Prefills the field when the caller passed an email through newInstance.
                arguments?.getString(ARG_EMAIL)?.let { email ->
                    emailLayout.input.text = email
                }

                // Defaults to false when there are no arguments, which happens whenever
                // newInstance got a null email.
                val isFromSocial = arguments?.getBoolean(ARG_IS_FROM_SOCIAL) ?: false

                submitButton.setOnClickListener {
                    viewModel.resetPassword(emailLayout.input.text, isFromSocial)
                }
                backButton.setOnClickListener {
                    viewModel.onClose()
                }
                showKeyboard(context, emailLayout.input.editText)
            }
        }
    }

    private fun observeState() {
        viewModel.state.observeInView { resource ->
            ui.get()?.let { binding ->
                with(binding) {
                    // While a request is loading, the button shows progress and is disabled so it
                    // cannot be pressed again.
                    resource.forEmpty { isLoading ->
                        submitButton.loading = isLoading
                        submitButton.isEnabled = !isLoading
                    }
                    // A null resource gives a null message; otherwise the message comes from the
                    // resource's exception mapped to an error view state.
                    emailLayout.input.setError(resource?.let {
                        this@AccountRestoreFragment.toErrorViewState(Resource.run { it.exception() })?.message
                    })
                }
            }
        }
    }

    companion object {
        private const val ARG_EMAIL = "ARG_EMAIL"
        private const val ARG_IS_FROM_SOCIAL = "ARG_IS_FROM_SOCIAL"

        fun newInstance(email: String?, isFromSocial: Boolean): AccountRestoreFragment =
            AccountRestoreFragment()
                .apply {
                    // Arguments are attached only for a non-null email, so the social flag is
                    // stored only alongside an email.
                    email?.let {
                        arguments = Bundle().apply {
                            putString(ARG_EMAIL, it)
                            putBoolean(ARG_IS_FROM_SOCIAL, isFromSocial)
                        }
                    }
                }
    }
}
