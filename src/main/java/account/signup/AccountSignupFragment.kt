/*
 * Shows the sign-up form, sending each edit of the email and password fields to SignUpViewModel as
 * AccountChange events and drawing the states, field-error sets and errors it emits. onViewCreated
 * runs in a fixed order: observers first, then views (which seed the view model with EmptyChange
 * and may prefill the email), then click listeners, then a layout listener that reports whether
 * the sign-in button overlaps the agreement text. Each handler reaches views through
 * ui.bindingOrNull and does nothing when it is null. The view model is built lazily from the
 * injected provider, so injection in onPreCreate must come before its first use.
 */
package account.signup

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.annotation.StringRes
import accountchange.AccountChange
import accountchange.CredentialType
import app.ext2.debounceLiveData
import app.ext2.showSafely
import app.ext2.toErrorViewState
import app.navigation.AuthLayouts
import app.navigation.Strings
import app.ui.helpers.fadeIn
import app.ui.helpers.fadeOut
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper.getOrCreateViewModel
import auth.account.SignUpViewModel
import javax.inject.Provider
import javax.inject.Inject
import ru.zenvinex.auth.databinding.FragmentAccountSignupBinding
import ru.zenvinex.core.android.binding.custom.ViewBindingDelegate
import ru.zenvinex.core.error.AccountException
import ru.zenvinex.core.error.CredentialError
import ru.zenvinex.core.error.CredentialWarning
import core.result.Resource as State
import spans.LinkSpanFactory
import spans.buildTextWith
import ui.dialog2.DialogBuilder

class AccountSignupFragment : BaseAuthFragment(AuthLayouts.ACCOUNT_SIGN_UP) {

    companion object {
        private const val ARG_EMAIL = "ARG_EMAIL"

        /**
         * A null email leaves arguments unset; an empty one is stored but skipped by the
         * isNotEmpty check when the views are set up.
         */
        fun newInstance(email: String?) = AccountSignupFragment().apply {
            email?.let {
                arguments = Bundle().apply {
                    putString(ARG_EMAIL, it)
                }
            }
        }
    }

    override val screenName: String = "account_sign_up"

    @Inject
    lateinit var viewModelProvider: Provider<SignUpViewModel>

    /**
     * Lazy, so the provider is first read in onViewCreated, after onPreCreate has injected it.
     */
    private val viewModel: SignUpViewModel by lazy {
        getOrCreateViewModel(this, ViewModelFactory(SignUpViewModel::class.java) {
            viewModelProvider.get()
        }, SignUpViewModel::class.java)
    }
    /**
     * The binding is built from requireView(), so it can only be created once the view exists;
     * ensureInitialized in onViewCreated forces that.
     */
    private val ui by ViewBindingDelegate { FragmentAccountSignupBinding.bind(requireView()) }

    override fun onPreCreate() {
        super.onPreCreate()

        // Fills viewModelProvider; any access to viewModel before this would fail on the
        // uninitialized lateinit.
        authComponent.injectPayments(this)
    }

    override fun onDestroyView() {
        // The binding is reset before super so later callbacks see no binding.
        ui.reset()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ui.ensureInitialized()

        observeViewModel()
        initViews()
        setClickListeners()

        bindLayoutListener()
    }

    // Hides the sign-in button while it overlaps the agreement text
    private fun bindLayoutListener() {
        ui.bindingOrNull?.let { binding ->
            binding.cancelButton.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                val titleRect = Rect()
                // Both rects are in window coordinates, so they compare directly. Rect.intersects
                // needs a strict overlap: a title bottom of 100 and a button top of 100 count as
                // apart, a button top of 90 as overlapping.
                binding.titleText.getGlobalVisibleRect(titleRect)
                val buttonRect = Rect()
                binding.cancelButton.getGlobalVisibleRect(buttonRect)
                val isOverlapped = Rect.intersects(titleRect, buttonRect)

                // Runs on every layout of the button, so alpha follows the overlap each time the
                // layout changes.
                binding.cancelButton.alpha = if (isOverlapped) 0f else 1f

                viewModel.onEvent(AccountChange.IntersectChange(isOverlapped))
            }
        }
    }

    private fun observeViewModel() {
        observeInView(viewModel.resultEvent, ::signUpStateHandler)
        // The enable state of the sign-up button follows the set of fields still in error.
        observeInView(viewModel.errorFields, ::setSignUpButtonEnable)
        observeInViewChanges(viewModel.emailEmptyEvent) {
            ui.bindingOrNull?.let { it.emailLayout.input.setError(null) }
        }
        observeInViewChanges(viewModel.passwordEmptyEvent) {
            ui.bindingOrNull?.let { it.passwordLayout.input.setError(null) }
        }
        observeInView(viewModel.errorEvent, ::showErrorAlertDialog)
    }

    private fun State.ErrorState.showCredentialError() {
        ui.bindingOrNull?.let { binding ->
            when (error) {
                is AccountException.InvalidEmailFormatException -> {
                    // The email error text goes through toErrorViewState and becomes empty when
                    // that yields null; the password error shows the raw message.
                    binding.emailLayout.input.setError(this@AccountSignupFragment.toErrorViewState(error)?.message.orEmpty())
                }
                is CredentialError -> {
                    binding.passwordLayout.input.setError(error.message)
                }
            }
        }
    }

    /**
     * Clears both the error and the hint of the field named by the success value; any other value
     * changes nothing.
     */
    private fun State.SuccessState<*>.clearFieldError() {
        ui.bindingOrNull?.let { binding ->
            when (value) {
                CredentialType.LOGIN -> {
                    binding.emailLayout.input.setError(null)
                    binding.emailLayout.input.setHint("")
                }
                CredentialType.PASSWORD -> {
                    binding.passwordLayout.input.setError(null)
                    binding.passwordLayout.input.setHint("")
                }
            }
        }
    }

    private fun State.WarningState.showCredentialWarning() {
        // Only CredentialWarning is shown, and always on the password field.
        when (warning) {
            is CredentialWarning -> {
                ui.bindingOrNull?.let { it.passwordLayout.input.setError(warning.message) }
            }
        }
    }

    private fun setSignUpButtonEnable(fields: Set<CredentialType>) {
        // Example: {PASSWORD} disables the button; an empty set enables it.
        ui.bindingOrNull?.let { it.signupButton.isEnabled = fields.isEmpty() }
    }

    private fun setClickListeners() {
        ui.bindingOrNull?.let { binding ->
            binding.signupButton
                .setOnClickListener {
                    // Reads both fields at click time, so the latest text is sent.
                    viewModel.signUp(
                        emailText = binding.emailLayout.input.text,
                        passwordText = binding.passwordLayout.input.text
                    )
                }
            binding.cancelButton.setOnClickListener {
                // Passes the current email text on to the sign-in flow.
                viewModel.openSignIn(email = binding.emailLayout.input.text)
            }
        }
    }

    /**
     * messageRes is resolved as the dialog title and message is the body.
     */
    private fun showDialog(@StringRes messageRes: Int, message: String) {
        DialogBuilder(requireContext())
            .setMessageWithTitle(message, getString(messageRes))
            .setPrimaryButtonRes(android.R.string.ok)
            .create()
            .showSafely()
    }

    private fun showErrorAlertDialog(error: Throwable) {
        // Error types other than the two handled below open no dialog.
        val errorMessage = toErrorViewState(error)?.message.orEmpty()

        when (error) {
            is AccountException.InvalidEmailFormatException -> {
                // The email dialog uses fixed strings rather than the error's own message.
                showDialog(Strings.INVALID_EMAIL_TITLE, getString(Strings.INVALID_EMAIL_MESSAGE))
            }
            is AccountException.InvalidPasswordException -> {
                showDialog(Strings.INVALID_PASSWORD_TITLE, errorMessage)
            }
        }
    }

    /**
     * Any state other than success, error or warning is ignored.
     */
    private fun signUpStateHandler(state: State<*>) {
        when (state) {
            is State.SuccessState<*> -> state.clearFieldError()
            is State.ErrorState -> state.showCredentialError()
            is State.WarningState -> state.showCredentialWarning()
            else -> Unit
        }
    }

    private fun initViews() {
        // Sent before the text watchers are attached, so the view model starts from an empty form.
        viewModel.onEvent(AccountChange.EmptyChange)

        ui.bindingOrNull?.let { binding ->
            binding.emailLayout.input.editText
                .addTextChangedListener(object : TextWatcher {

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Each edit is sent in full, not as a diff.
                        viewModel.onEvent(AccountChange.ChangeLogin(s.toString()))
                    }
                })
            binding.passwordLayout.input.editText
                .addTextChangedListener(object : TextWatcher {

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        viewModel.onEvent(AccountChange.ChangePassword(s.toString()))
                    }
                })
            // Set after the watchers are attached, so if input.text writes to editText the
            // prefilled email also reaches the view model as ChangeLogin.
            arguments?.getString(ARG_EMAIL)?.takeIf { it.isNotEmpty() }?.let { email ->
                binding.emailLayout.input.text = email
            }

            binding.titleText.apply {
                // Without a movement method the link span in the agreement text would not receive
                // taps.
                movementMethod = LinkMovementMethod()
                text = requireContext().buildTextWith(
                    Strings.SIGN_UP_AGREEMENT,
                    LinkSpanFactory.create(clickHandler = viewModel::openAgreement)
                )
            }

            // Toggle values are debounced by 300 ms; the binding is looked up again inside because
            // the callback can fire after the view is gone.
            observeInView(viewModel.toggleEvent.debounceLiveData(300L)) { isToggled ->
                ui.bindingOrNull?.let { binding ->
                    when {
                        // Branch order matters. A toggle while the agreement is fully opaque fades
                        // it out and the sign-in button in. Otherwise, a fully transparent agreement
                        // is faded back in. An alpha caught mid-animation matches neither branch and
                        // is left alone.
                        isToggled && binding.titleText.alpha == 1F -> {
                            binding.titleText.fadeOut()
                            binding.cancelButton.fadeIn()
                        }
                        binding.titleText.alpha == 0F -> {
                            binding.titleText.fadeIn()
                        }
                    }
                }
            }
        }
    }
}
