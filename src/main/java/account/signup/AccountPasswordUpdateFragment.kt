/*
 * Shows a two-field password form, validates it through ChangePasswordViewModel, submits it, and
 * returns to the previous screen after a successful update. Before creation, onPreCreate injects a
 * provider of the view model from a FeatureComponent built from dependencies found by walking up
 * the fragment tree to the activity and then the application. Once the view exists, text watchers
 * send every edit to the view model. Observers of the view model's streams then switch the submit
 * button, field errors, hints and the loading state. A success posts a delayed runnable that
 * presses back, and onDestroyView cancels it.
 */
package account.signup

import android.app.Application
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import app.core.text.Text
import androidx.core.content.ContextCompat
import app.ext2.hideKeyboard
import app.ext2.showSnackbar
import app.ext2.toErrorViewState
import errors.forEmpty
import app.feature.di3.ComponentDependencies
import app.feature.di3.FeatureComponent
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.getOrCreateViewModel
import auth.account.ChangePasswordViewModel
import core.result.Resource
import javax.inject.Inject
import javax.inject.Provider
import ru.zenvinex.auth.R
import ru.zenvinex.auth.databinding.FragmentAccountPasswordUpdateBinding
import ru.zenvinex.core.android.binding.custom.ViewBindingDelegate
import ru.zenvinex.core.android.binding.custom.ViewBindingWrapper
import ru.zenvinex.core.main.utils.cast

class AccountPasswordUpdateFragment : BaseFragment(R.layout.fragment_account_password_update) {

    companion object {
        fun create() = AccountPasswordUpdateFragment()
    }

    @Inject
    lateinit var updatePasswordViewModelProvider: Provider<ChangePasswordViewModel>

    override val screenName = "account_password_update"

    // Looks for a dependencies provider in the parent fragments, then in the activity, then in the application
    private val parentComponent: FeatureComponent by lazy {
        val fragment: Fragment = this
        var parent = fragment.parentFragment
        var provider: Any? = parent
        val searchLog = StringBuffer()
        if (provider != null) {
            searchLog.append("Searching suitable parent fragment from " + provider::class.simpleName + " with steps:")
        } else {
            searchLog.append("Fragment " + fragment::class.simpleName + " has not parent fragment.")
        }
        // Climbs the parent fragment chain until a ComponentDependencies.Provider is found or the
        // chain ends. If provider is still null afterwards, no parent fragment implements it.
        while (provider != null && provider !is ComponentDependencies.Provider) {
            parent = parent?.parentFragment
            provider = parent
            if (provider != null) {
                searchLog.append(" " + provider::class.simpleName + " ")
            }
        }
        // The log ends with the header's colon only when no parent name was appended after it.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, " + ComponentDependencies.Provider::class.simpleName + " not found")
        }
        searchLog.append("\n")
        val activity = fragment.activity
        val application: Application? = activity?.application
        searchLog.append(
            "Fragment activity is " +
                (if (activity != null) activity::class.simpleName else "not found") +
                " and application " +
                (if (application != null) application::class.simpleName else "app class not found")
        )
        // The activity is checked before the application. With neither implementing the provider,
        // the lazy initializer throws, and the message carries the search log built above.
        if (provider == null) {
            provider = when {
                activity is ComponentDependencies.Provider -> activity.cast<ComponentDependencies.Provider>()
                application is ComponentDependencies.Provider -> application.cast<ComponentDependencies.Provider>()
                else -> throw IllegalStateException(
                    "Can not find suitable dagger provider " + ComponentDependencies.Provider::class.simpleName +
                        " for " + fragment + ", search log: \n " + searchLog.toString()
                )
            }
        }
        // Here provider cannot be null, because every path above either assigned a provider or
        // threw.
        FeatureComponent.create(provider.dependencies21)
    }

    /**
     * The factory lambda calls the injected Provider only when getOrCreateViewModel has to build a
     * new instance, so injection in onPreCreate must already have run.
     */
    private val viewModel: ChangePasswordViewModel by lazy {
        getOrCreateViewModel(
            ViewModelFactory(ChangePasswordViewModel::class.java) {
                updatePasswordViewModelProvider.get()
            },
            ChangePasswordViewModel::class.java
        )
    }
    /**
     * The binding comes from requireView(), so it can only be created once the view exists.
     * onViewCreated forces this through ensureInitialized, and onDestroyView resets it.
     */
    private val ui: ViewBindingWrapper<FragmentAccountPasswordUpdateBinding> by ViewBindingDelegate {
        FragmentAccountPasswordUpdateBinding.bind(requireView())
    }

    /**
     * A single Runnable instance is kept so that removeCallbacks in onDestroyView can cancel
     * exactly the callback that was posted.
     */
    private val goBackRunnable = Runnable { goBack() }

    override fun onPreCreate() {
        parentComponent.inject(this)
    }

    override fun onDestroyView() {
        // The pending back navigation is cancelled before ui.reset() clears the binding, since
        // after the reset the view to remove it from is no longer reachable.
        ui.value?.confirmPasswordInput?.removeCallbacks(goBackRunnable)
        ui.reset()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ui.ensureInitialized()
        bindObservers()

        ui.value?.apply {
            passwordInput.editText.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // empty
                }

                // Each edit re-validates the pair against the other field's current text, so the
                // form validity always reflects both fields.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.validateInputs(s, confirmPasswordInput.text)
                    viewModel.validateNewPassword(s.toString())
                }

                override fun afterTextChanged(s: Editable?) {
                    // empty
                }
            })

            confirmPasswordInput.editText.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // empty
                }

                // Mirrors the first watcher: here the confirmation field's text goes to
                // validateOldPassword.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.validateInputs(passwordInput.text, s)
                    viewModel.validateOldPassword(s.toString())
                }

                override fun afterTextChanged(s: Editable?) {
                    // empty
                }
            })

            submitButton.setOnClickListener { v -> submitForm(this, v) }
            // The button starts disabled and is enabled only by later emissions from the observers
            // below.
            submitButton.isEnabled = false
        }
    }

    private fun bindObservers() {
        // Form validity directly drives whether the submit button can be pressed.
        observeInViewChanges(viewModel.isFormValid) { isValid ->
            ui.value?.submitButton?.run {
                isEnabled = isValid!!
            }
        }
        // On success, the confirmation field's normal hint colour and text are restored and submit
        // is enabled. Any other result shows the mapped error message on that field and disables
        // submit.
        observeInViewChanges(viewModel.passwordUpdateResult) { oldPasswordUpdateResult ->
            ui.value?.run {
                if (oldPasswordUpdateResult is Resource.SuccessState<*>) {
                    confirmPasswordInput.run {
                        inputHintTextColor = ContextCompat.getColor(requireContext(), R.color.hint)
                        setHint(this@AccountPasswordUpdateFragment.getString(R.string.confirm_password_hint))
                    }
                    submitButton.isEnabled = true
                } else {
                    confirmPasswordInput.setError(
                        this@AccountPasswordUpdateFragment.toErrorViewState(
                            Resource.run { oldPasswordUpdateResult?.exception() }
                        )?.message)
                    submitButton.isEnabled = false
                }
            }
        }
        // A failed check of the new password shows the error on the password field, and a passing
        // check clears its hint.
        observeInViewChanges(viewModel.newPasswordValidation) { newPasswordUpdateResult ->
            ui.value?.run {
                if (newPasswordUpdateResult !is Resource.SuccessState<*>) {
                    passwordInput.setError(
                        this@AccountPasswordUpdateFragment.toErrorViewState(
                            Resource.run { newPasswordUpdateResult?.exception() }
                        )?.message)
                } else {
                    passwordInput.setHint("")
                }
            }
        }
        // The block given to forEmpty receives a loading flag. While it is true, the button shows
        // loading and the button and both fields are disabled. When it is false, they are
        // re-enabled.
        observeInViewChanges(viewModel.passwordUpdateState) { state ->
            state.forEmpty { isLoading ->
                ui.value?.run {
                    submitButton.run {
                        loading = isLoading
                        isEnabled = isLoading.not()
                    }
                    passwordInput.isEnabled = isLoading.not()
                    confirmPasswordInput.isEnabled = isLoading.not()
                }
            }
            ui.value?.run {
                if (state is Resource.SuccessState<*>) {
                    root.showSnackbar(Text.ofResource(R.string.password_updated_message))
                    // Leaves the screen 5000 ms after the success snackbar. The callback is posted
                    // on a view, so it is dropped if onDestroyView removes it first.
                    confirmPasswordInput.postDelayed(goBackRunnable, 5000)
                } else {
                    submitButton.isEnabled = false
                }
            }
        }
        // Error messages are shown on the fragment's root view, so nothing appears if the view is
        // already gone.
        observeInViewChanges(viewModel.errorMessage) {
            view?.showSnackbar(Text.ofString(it!!))
        }
    }

    /**
     * Both values are trimmed, so leading or trailing spaces are never sent to changePassword.
     */
    private fun submitForm(binding: FragmentAccountPasswordUpdateBinding, v: View) {
        hideKeyboard(activity)
        viewModel.changePassword(
            binding.passwordInput.text.trim().toString(),
            binding.confirmPasswordInput.text.trim().toString()
        )
    }

    /**
     * If the fragment is no longer attached to an activity, nothing happens.
     */
    private fun goBack() {
        activity?.let {
            hideKeyboard(it)
            it.onBackPressed()
        }
    }

    /**
     * The keyboard is hidden before the base class performs the navigation.
     */
    override fun navigateBack() {
        hideKeyboard(activity)
        super.navigateBack()
    }
}
