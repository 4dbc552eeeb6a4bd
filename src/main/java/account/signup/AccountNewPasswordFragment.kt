package account.signup

import auth.account.TokenSignInViewModel
import android.os.Bundle
import android.view.View
import androidx.core.widget.addTextChangedListener
import authresources.AuthColors
import app.navigation.AuthLayouts
import app.navigation.Strings
import app.ui2.ViewModelFactory
import base.getOrCreateViewModel
import app.lazy.ResettableLazyDelegate
import errors.forEmpty
import extensions.setClickAction
import extensions.showKeyboard
import extensions.toErrorViewState
import extensions.withArguments
import javax.inject.Inject
import password.auth.PasswordResetToken
import core.result.Resource
import ru.zenvinex.auth.databinding.FragmentAccountNewPasswordBinding
import theme.ThemeColors

class AccountNewPasswordFragment : BaseAuthFragment(AuthLayouts.fragmentAccountNewPassword) {

    companion object {

        fun newInstance(token: PasswordResetToken): AccountNewPasswordFragment {
            return AccountNewPasswordFragment().withArguments(ARG_PASSWORD_CHANGE_TOKEN to token)
        }

        private const val ARG_PASSWORD_CHANGE_TOKEN = "ARG_TOKEN"
    }

    @Inject
    lateinit var viewModelFactory: TokenSignInViewModel.Factory

    /**
     * The token is null if the argument is missing or not a PasswordResetToken, and create() then
     * receives null. The first access needs viewModelFactory, which onPreCreate injects.
     */
    private val viewModel: TokenSignInViewModel by lazy {
        getOrCreateViewModel(
            ViewModelFactory(TokenSignInViewModel::class.java) {
                val token = arguments?.getSerializable(ARG_PASSWORD_CHANGE_TOKEN)
                    as? PasswordResetToken
                viewModelFactory.create(token)
            },
            TokenSignInViewModel::class.java
        )
    }
    private val ui by ResettableLazyDelegate {
        FragmentAccountNewPasswordBinding.bind(requireView())
    }

    override val screenName: String = "account_new_password"

    override fun onPreCreate() {
        super.onPreCreate()
        authComponent.injectBookings(this)
    }

    /**
     * After clear(), ui.get() callbacks that arrive later find no binding, which is why they all
     * use ?.run.
     */
    override fun onDestroyView() {
        ui.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is created before observeViewModel and initViews, because both read it
        // through ui.get().
        ui.create()
        observeViewModel()
        initViews()
    }

    private fun initViews() {
        ui.get()?.run {
            showKeyboard(context, passwordLayout.input.editText)
            passwordLayout.input.setLabel(getString(Strings.newPasswordLabel))
            passwordLayout.input.setHelperText(getString(Strings.newPasswordHelper))
            passwordLayout.input.setInputHintTextColor(
                ThemeColors.getColor(this@AccountNewPasswordFragment, AuthColors.inputHintDefault)
            )
            // Each keystroke saves the text. The button is enabled only for non-blank input, so
            // whitespace-only input keeps it disabled.
            passwordLayout.input.editText.addTextChangedListener(
                onTextChanged = { text, _, _, _ ->
                    actionButton.isEnabled = !text.isNullOrBlank()
                    viewModel.saveCredentials(text.toString())
                }
            )
            signInButton.setClickAction(viewModel::onSignInClicked)
            actionButton.setClickAction {
                viewModel.signInWithPassword(passwordLayout.input.text)
            }
        }
    }

    private fun observeViewModel() {
        viewModel.state observeInViewChanges {
            ui.get()?.run {
                it.forEmpty {
                    // While the flag is true, the button shows loading and cannot be pressed
                    // again. When the flag becomes false, the button is re-enabled even if the
                    // field is blank.
                    actionButton.loading = it
                    actionButton.isEnabled = !it
                }
                passwordLayout.input.run {
                    when {
                        Resource.isSuccess(it) -> {
                            setInputHintTextColor(
                                ThemeColors.getColor(this@AccountNewPasswordFragment, AuthColors.inputHintSuccess)
                            )
                            setHint(getString(Strings.newPasswordSuccessHint))
                        }
                        else -> error = toErrorViewState(
                            this@AccountNewPasswordFragment,
                            it?.let { Resource.exceptionOf(it) }
                        )?.error
                    }
                }
            }
        }
    }
}
