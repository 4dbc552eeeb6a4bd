/*
 * Runs the email and password sign-in screen, with an optional list of social networks to sign in
 * with. Text typed into the two inputs goes into a SocialSignInViewModel shared with the parent
 * fragment, and that model's observable values (errors, progress, submit state, email, password,
 * social networks, signed-in) are pushed back onto the views. onViewCreated needs a fixed order:
 * create the binding, attach observers, load social credentials, then wire the views. The binding
 * is dropped in onDestroyView, so every view access goes through the nullable ui.binding.
 */
package account.signup

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import app.observers.SocialSignInViewModel
import app.ext2.toErrorViewState
import app.ext2.withBundleArguments
import app.navigation.AuthLayouts
import app.lists.ui.ItemAdapter
import app.lists.ui.ItemViewHolder
import ru.zenvinex.auth.databinding.FragmentAccountSigninBinding
import ru.zenvinex.core.error.AccountException
import ru.zenvinex.core.main.model.SocialNetworkEnum
import app.lazy.ResettableLazyDelegate
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper.getOrCreateViewModel

class SignInFragment : BaseAuthFragment(AuthLayouts.SIGN_IN) {

    override val screenName: String = "account_sign_in"

    /**
     * Only read when the factory must build a new model, but it has to be assigned before
     * viewModel is first touched.
     */
    lateinit var viewModelFactory: javax.inject.Provider<SocialSignInViewModel>

    // The header's visibility callback is registered once and kept for every view of the fragment.
    private var visibilityCallbackAdded = false

    // The flow's one view model (its component's, shared with the social screens and the login
    // controller) is kept by the flow (AuthFragment), so a closed screen does not clear it for the next.
    private val viewModel: SocialSignInViewModel by lazy {
        // requireParentFragment throws if this fragment is not hosted inside another fragment.
        getOrCreateViewModel(
            requireParentFragment(),
            ViewModelFactory(SocialSignInViewModel::class.java) { viewModelFactory.get() },
            SocialSignInViewModel::class.java
        )
    }

    // Binding is created from the fragment's view and dropped again in onDestroyView
    private val ui by ResettableLazyDelegate {
        // requireView throws before onCreateView, so the first access must come no earlier than
        // onViewCreated.
        FragmentAccountSigninBinding.bind(requireView())
    }

    override fun onPreCreate() {
        super.onPreCreate()
        // Injection runs here so the provider is set before onViewCreated reads viewModel.
        authComponent.injectProfile(this)
    }

    /**
     * Focuses the same field that handleSignInError puts the message on: email for a bad email
     * format, password for everything else.
     */
    private fun focusInvalidField(errorMessage: String?, error: Throwable?) {
        if (errorMessage != null) {
            ui.binding?.run {
                if (error is AccountException.InvalidEmailFormatException) {
                    emailLayout.input
                } else {
                    passwordLayout.input
                }.editText.requestFocus()
            }
        }
    }

    private fun bindViewModelObservers() {
        // Clears the shared error first, so the error observer starts from null rather than an
        // error left by an earlier view.
        viewModel.errors.value = null
        observeInViewChanges(viewModel.socialNetworks) { showSocialNetworks(it) }
        // The activity may be null here; it is passed on as is.
        observeInView(viewModel.signedIn) { if (it) viewModel.saveSmartLockCredentials(activity) }

        ui.binding?.run {
            observeInViewChanges(viewModel.errors) { handleSignInError(it) }
            observeInView(viewModel.inProgress) { loading ->
                submitButton.loading = loading
                emailLayout.input.isEnabled = !loading
                passwordLayout.input.isEnabled = !loading
            }
            observeInView(viewModel.canSubmit) { submitButton.isEnabled = it }
            // Writes only when the text differs, so text the user typed and setEmail echoed back
            // is not set again on the field it came from.
            observeInView(viewModel.email) { email ->
                if (email != emailLayout.input.text) {
                    emailLayout.input.text = email
                }
            }
            observeInView(viewModel.password) { password ->
                if (password != null && password != passwordLayout.input.text) {
                    passwordLayout.input.text = password
                }
            }
        }
    }

    /**
     * Wired to socialButton in initViews.
     */
    private fun onNextClicked(view: View) {
        viewModel.openPasswordRecovery()
    }

    /**
     * Wired to secondaryButton.
     */
    private fun onSignInClicked(view: View) {
        viewModel.continueWithEmail()
    }

    /**
     * Wired to submitButton, so submitting runs the email sign-in.
     */
    private fun onForgotPasswordClicked(view: View) {
        viewModel.signInWithEmail()
    }

    private fun onSocialNetworkItemClicked(sne: SocialNetworkEnum) {
        ui.binding?.run { passwordLayout.input.setError(null) }
        // The fragment is passed so the social flow can answer through onActivityResult below.
        viewModel.startSocialSignIn(this, sne)
    }

    private fun handleSignInError(error: Throwable?) {
        var errorMessage: String? = null
        // A null error means no error, so both field errors are cleared.
        if (error == null) {
            ui.binding?.run {
                emailLayout.input.setError(null)
                passwordLayout.input.setError(null)
            }
            return
        }
        @Suppress("USELESS_CAST")
        when (error as Any) {
            is AccountException.SignInAttemptsEndedException -> activity?.let {
                it.showConfirmDialog {
                    viewModel.continueWithEmail()
                }
            }
            is AccountException.ExpiredPasswordException -> activity?.let {
                it.showOkDialog { viewModel.continueWithEmail() }
            }
            else -> {
                // The message can be null if no view state is produced.
                val errorViewState = toErrorViewState(error)
                errorMessage = errorViewState?.message
                focusInvalidField(errorMessage, error)
            }
        }
        // For example, an InvalidEmailFormatException shows its message on the email field; any
        // other error, including the dialog cases, lands on the password field.
        if (error is AccountException.InvalidEmailFormatException) {
            ui.binding?.run { emailLayout.input.setError(errorMessage) }
        } else {
            ui.binding?.run { passwordLayout.input.setError(errorMessage) }
        }
    }

    private fun showSocialNetworks(socialNetworks: List<SocialNetworkEnum>?) {
        // A null or empty list hides the social list.
        if (socialNetworks != null && socialNetworks.isNotEmpty()) {
            ui.binding?.run {
                socialList.visibility = View.VISIBLE
                // A new adapter is built for every emitted list.
                socialList.adapter = createSocialNetworkAdapter(socialNetworks)
            }
        } else {
            ui.binding?.run { socialList.visibility = View.GONE }
        }
    }


    private fun initViews() {
        ui.binding?.run {
            // Neither input restores its own saved text; the email and password observers refill
            // them from the view model.
            emailLayout.input.isSaveFromParentEnabled = false
            emailLayout.input.editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    viewModel.setEmail(editable.toString())
                    // Editing either field clears the password error, where most errors are shown.
                    passwordLayout.input.setError(null)
                }

                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
                override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            })
            passwordLayout.input.isSaveFromParentEnabled = false
            passwordLayout.input.editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    viewModel.setPassword(editable.toString())
                    passwordLayout.input.setError(null)
                }

                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
                override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            })
            // Runs after the observers are attached, so a passed username overrides the observed
            // email and, through the watcher, is sent to the view model.
            arguments?.getString(ARG_USERNAME)?.let { emailLayout.input.text = it }
            socialButton.setOnClickListener { onNextClicked(it) }
            secondaryButton.setOnClickListener { onSignInClicked(it) }
            submitButton.isEnabled = false
            submitButton.setOnClickListener { onForgotPasswordClicked(it) }
        }
        // The flag lives on the fragment, not the view, so a recreated view does not add a second
        // callback; the callback looks up ui.binding each time and does nothing while there is no
        // view.
        if (!visibilityCallbackAdded) {
            visibilityCallbackAdded = true
            addVisibilityCallback { hidden ->
                ui.binding?.run { headerText.visibility = if (!hidden) View.VISIBLE else View.GONE }
            }
        }
    }


    private fun createSocialNetworkAdapter(socialNetworks: List<SocialNetworkEnum>): ItemAdapter<SocialNetworkEnum> {
        return object : ItemAdapter<SocialNetworkEnum>(socialNetworks) {
            override fun onCreateViewHolder(parent: ViewGroup, type: Int): ItemViewHolder<SocialNetworkEnum> {
                // Each row reports its own network back to onSocialNetworkItemClicked.
                return SocialNetworkViewHolder(parent) { onSocialNetworkItemClicked(it) }
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // The result is consumed only when the current flow returns true; a null flow or false
        // falls through to super.
        if (viewModel.currentFlow?.onActivityResult(requestCode, resultCode, intent) != true) {
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }


    override fun onDestroyView() {
        // After reset, ui.binding is null, so late callbacks and observers skip their view work.
        ui.reset()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Creates the binding now, before the observers and initViews use it.
        ui.ensureInitialized()
        bindViewModelObservers()
        // Runs after the observers are attached, so the socialNetworks observer is already in
        // place to show the result.
        viewModel.loadSocialCredentials()
        initViews()
    }

    companion object {
        private const val ARG_USERNAME = "username"
        private const val ARG_SOURCE = "source"

        /**
         * Either value may be null; both go into the fragment's arguments bundle.
         */
        fun newInstance(unchangeableUsername: String?, source: String?): SignInFragment {
            return SignInFragment().withBundleArguments(
                ARG_USERNAME to unchangeableUsername,
                ARG_SOURCE to source
            )
        }
    }
}
