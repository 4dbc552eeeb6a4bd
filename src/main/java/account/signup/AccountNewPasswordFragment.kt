/*
 * Shows the screen for entering a new password and signing in with it, driven by a reset token
 * handed over through the fragment arguments. newInstance stores the token, and the lazily built
 * view model reads it back when it is created. The view binding is created lazily from the current
 * view and reset in onDestroyView, so each new view gets its own binding. onViewCreated binds the
 * view, subscribes to view model state and then wires the input field and buttons, which push text
 * and clicks into the view model.
 */
package account.signup

import auth.account.TokenSignInViewModel
import android.os.Bundle
import android.view.View
import androidx.core.widget.addTextChangedListener
import authresources.AuthColors
import app.navigation.AuthLayouts
import app.navigation.Strings
import app.ui2.ViewModelFactory
import app.ui2.getOrCreateViewModel
import app.lazy.ResettableLazyDelegate
import errors.forEmpty
import app.ext2.setClickAction
import app.ext2.showKeyboard
import app.ext2.toErrorViewState
import app.ext2.withArguments
import androidx.core.content.ContextCompat
import javax.inject.Inject
import password.auth.PasswordResetToken
import core.result.Resource
import ru.zenvinex.auth.databinding.FragmentAccountNewPasswordBinding

class AccountNewPasswordFragment : BaseAuthFragment(AuthLayouts.fragmentAccountNewPassword) {

    companion object {

        fun newInstance(token: PasswordResetToken): AccountNewPasswordFragment {
            // The token goes into the arguments under the private key; the view model factory
            // lambda reads it back under the same key.
            return AccountNewPasswordFragment().withArguments(ARG_PASSWORD_CHANGE_TOKEN to token)
        }

        private const val ARG_PASSWORD_CHANGE_TOKEN = "ARG_TOKEN"
    }

    @Inject
    lateinit var viewModelFactory: TokenSignInViewModel.Factory

    private val viewModel: TokenSignInViewModel by lazy {
        getOrCreateViewModel(
            ViewModelFactory(TokenSignInViewModel::class.java) {
                // If the arguments are missing or hold something that is not a PasswordResetToken,
                // the safe cast yields null and create receives null.
                val token = arguments?.getSerializable(ARG_PASSWORD_CHANGE_TOKEN)
                    as? PasswordResetToken
                viewModelFactory.create(token)
            },
            TokenSignInViewModel::class.java
        )
    }
    /**
     * The binding is built on first use from requireView(), so it must not be touched before the
     * view exists.
     */
    private val ui by ResettableLazyDelegate {
        FragmentAccountNewPasswordBinding.bind(requireView())
    }

    override val screenName: String = "account_new_password"

    override fun onPreCreate() {
        super.onPreCreate()
        // Injection must happen before the view model is first read, because its factory lambda
        // uses the lateinit viewModelFactory.
        authComponent.injectBookings(this)
    }

    override fun onDestroyView() {
        // Dropping the binding here keeps it from holding the destroyed view; the next
        // onViewCreated binds the new one.
        ui.reset()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Creates the binding now, while the view exists, so the ui.get() calls in
        // observeViewModel and initViews have a binding to use.
        ui.ensureInitialized()
        observeViewModel()
        initViews()
    }

    private fun initViews() {
        ui.get()?.run {
            showKeyboard(context, passwordLayout.input.editText)
            passwordLayout.input.label = getString(Strings.newPasswordLabel)
            passwordLayout.input.helperText = getString(Strings.newPasswordHelper)
            passwordLayout.input.inputHintTextColor =
                ContextCompat.getColor(requireContext(), AuthColors.inputHintDefault)
            // On every edit the button is enabled only for non-blank text, but the text is saved
            // either way; for example "   " disables the button and is still passed to
            // saveCredentials.
            passwordLayout.input.editText.addTextChangedListener(
                onTextChanged = { text, _, _, _ ->
                    loadingButton.isEnabled = !text.isNullOrBlank()
                    viewModel.saveCredentials(text.toString())
                }
            )
            textView.setClickAction(viewModel::openSignIn)
            loadingButton.setClickAction {
                viewModel.signInWithPassword(passwordLayout.input.text)
            }
        }
    }

    private fun observeViewModel() {
        viewModel.state.observeInViewChanges {
            ui.get()?.run {
                it.forEmpty {
                    // The same flag shows the loader and disables the button, so the button cannot
                    // be pressed while it is loading.
                    loadingButton.loading = it
                    loadingButton.isEnabled = !it
                }
                passwordLayout.input.run {
                    when {
                        // A success state turns the hint to the success colour and text. Every
                        // other state, null included, goes to setError with the message of the
                        // mapped exception, which may be null.
                        it is Resource.SuccessState<*> -> {
                            inputHintTextColor =
                                ContextCompat.getColor(requireContext(), AuthColors.inputHintSuccess)
                            setHint(getString(Strings.newPasswordSuccessHint))
                        }
                        else -> setError(this@AccountNewPasswordFragment.toErrorViewState(
                            Resource.run { it?.exception() }
                        )?.message)
                    }
                }
            }
        }
    }
}
