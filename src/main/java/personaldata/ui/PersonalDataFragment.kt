/*
 * Shows a personal data form and keeps it in sync with PersonalDataViewModel. onPreCreate injects
 * the view model provider through a lazily built Injector, and this must happen before viewModel
 * is first read, because the view model factory calls that provider. onViewCreated then wires the
 * screen. Text watchers and click handlers push edits to the view model. Observers write its
 * formState back into the views. Saving runs through saveForm from the button and onSaveClicked
 * from dismiss.
 */
package personaldata.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.core.InputValidator
import app.di18.Dependencies
import app.di18.Injector
import app.ext2.showSnackbarFromRes
import app.ext2.showSnackbarText
import app.ext2.updateWithoutListener
import app.ext2.hideKeyboard
import app.ext2.resId
import app.ext2.setClickAction
import app.ext2.setTextIfChanged
import app.resources.ColorRes
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import javax.inject.Provider
import personaldata.PersonalDataViewModel
import ru.zenvinex.app.databinding.FragmentPersonalDataBinding
import ru.zenvinex.core.error.AccountException
import ru.zenvinex.core.main.model.getPassengerAgeGroup
import ru.zenvinex.core.main.utils.cast
import personaldata2.PersonalDataModel
import ui.filter.SanitizingInputFilter
import java.util.Date
import app.traveller.Gender

class PersonalDataFragment : BaseFragment(LayoutIds.fragment_personal_data) {

    override val screenName: String = "personal_data"

    /**
     * Built on first access, and the factory lambda calls personalDataViewModelProvider.get().
     * Touching viewModel before onPreCreate has run would therefore hit an uninitialized lateinit
     * property.
     */
    private val viewModel: PersonalDataViewModel by lazy {
        ViewModelHelper.getViewModel(
            this,
            ViewModelFactory(PersonalDataViewModel::class.java) { personalDataViewModelProvider.get() },
            PersonalDataViewModel::class.java,
        )
    }

    /**
     * Resolves the dependency source in this order: the nearest ancestor fragment that is a
     * Dependencies.Provider, then the activity, then the application. If none of them qualifies,
     * it throws with a log of the search. For example, with parent A (not a provider) whose parent
     * B is a provider, the log reads "...from A with steps: B" and B's dependencies are used.
     */
    private val daggerComponent: Injector by lazy {
        val fragment: Fragment = this
        var parentFragment: Fragment? = fragment.parentFragment
        var provider: Any? = parentFragment
        val searchLog = StringBuffer()
        if (provider != null) {
            searchLog.append("Searching suitable parent fragment from ${provider::class.simpleName} with steps:")
        } else {
            searchLog.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
        }
        // Walk up the parent fragments until one of them provides the dependencies
        while (provider != null && provider !is Dependencies.Provider) {
            parentFragment = parentFragment?.parentFragment
            provider = parentFragment
            if (provider != null) {
                searchLog.append(" ${provider::class.simpleName} ")
            }
        }
        // The log still ends with the colon only when the loop added no step.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, ${Dependencies.Provider::class.simpleName} not found")
        }
        searchLog.append("\n")
        val activity: Activity? = fragment.activity
        val application: Application? = activity?.application
        searchLog.append(
            "Fragment activity is ${if (activity != null) activity::class.simpleName else "not found"}" +
                " and application ${if (application != null) application::class.simpleName else "app class not found"}"
        )
        // Fall back to the activity and then to the application
        if (provider == null) {
            provider = when {
                activity is Dependencies.Provider -> activity.cast<Dependencies.Provider>()
                application is Dependencies.Provider -> application.cast<Dependencies.Provider>()
                else -> {
                    val log = searchLog.toString()
                    throw IllegalStateException(
                        "Can not find suitable dagger provider ${Dependencies.Provider::class.simpleName} for $fragment, search log: \n $log"
                    )
                }
            }
        }
        // Reaching this line means provider holds a Dependencies.Provider, since the other case
        // threw.
        Injector.create(provider.provideDependencies())
    }

    /**
     * Assigned by daggerComponent.inject in onPreCreate. It is read only inside the viewModel
     * factory.
     */
    @Inject lateinit var personalDataViewModelProvider: Provider<PersonalDataViewModel>

    private val ui: FragmentPersonalDataBinding by viewBinding(FragmentPersonalDataBinding::bind)

    override fun onPreCreate() {
        daggerComponent.inject(this)
    }

    override fun dismiss() {
        viewModel.onSaveClicked()
    }

    override fun canGoBack(): Boolean {
        return viewModel.isScreenOpen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // initViews must run before observeViewModel. It assigns phoneTextWatcher, which
        // handleState reads when formState delivers a value.
        initViews()
        observeViewModel()
        applyInputFilters()
    }

    private fun setupToolbar() = with(ui.toolbar) {
        setupToolbar(toolbar = this, title = "", enableArrowUp = true)
    }

    private fun initViews() = with(ui) {
        birthDateInput.apply {
            // These inputs do not restore their own saved view state. Their text comes from
            // formState through handleState.
            setSaveFromParentEnabled(false)
        }
        documentInput.apply {
            setSaveFromParentEnabled(false)
        }

        // Each watcher is kept in a field through also, so it can be referenced later.
        // phoneTextWatcher is handed to updateWithoutListener in handleState.
        birthDateInput.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = viewModel.onFirstNameChanged(s.toString())
        }.also { firstNameWatcher = it })
        documentInput.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = viewModel.onLastNameChanged(s.toString())
        }.also { lastNameWatcher = it })
        emailInput.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = viewModel.onPhoneChanged(s.toString())
        }.also { phoneTextWatcher = it })

        // This field is not focusable, so a tap runs the suggestion action instead of opening the
        // keyboard for typing.
        firstInput.editText.isFocusable = false
        firstInput.editText.setClickAction { viewModel.onSuggestPlaceClicked() }

        saveButton.setClickAction { viewModel.saveForm() }

        dateSelection.onDateChanged = { newDate -> viewModel.onBirthdateChanged(newDate) }
        // The subtitle is the string for the date's passenger age group. It is null when the date
        // is null, no group or resource results, or the fragment has no context.
        dateSelection.onDialogNeedSubtitleChanged = { date: Date? ->
            date?.getPassengerAgeGroup()?.resId()?.let { context?.getString(it) }
        }

        // citizenshipRadio reports male and genderRadio reports female, matching setGender below.
        citizenshipRadio.setOnClickListener { onMaleClicked(it) }
        genderRadio.setOnClickListener { onFemaleClicked(it) }
    }

    private fun onMaleClicked(view: View) {
        viewModel.onGenderChanged(isMale = true)
    }

    private fun onFemaleClicked(view: View) {
        viewModel.onGenderChanged(isMale = false)
    }

    private fun observeViewModel() = with(viewModel) {
        canSave.observeInView { ui.saveButton.isEnabled = it }
        formState.observeInView(::handleState)
        phoneInvalid.observeInView(::handlePhoneError)
        loading.observeInView { ui.loaderView.isVisible = it }
        // Only a true value moves focus, to birthDateInput. False changes nothing.
        saveEnabled.observeInView {
            if (it) {
                ui.birthDateInput.requestFocus()
            }
        }
        phoneTemplate.observeInView {
            // The hint is formatted with the two parts of the phoneTemplate value.
            ui.hintText.text = getString(StringResourceIds.phone_hint, it.first(), it.second)
        }
        errors.observeInView { showErrorMessage(it) }
        messages.observeInView(::showAccessDenied)
    }


    private fun handlePhoneError(showError: Boolean) {
        // Passing null clears any error shown on the field.
        ui.emailInput.setError(if (showError) getString(StringResourceIds.invalid_phone_error) else null)
    }

    private fun handleState(model: PersonalDataModel) {
        ui.apply {
            // setTextIfChanged is used so that values typed by the user and echoed back by the
            // view model do not reassign the same text.
            dateSelection.date = model.birthDate
            documentInput.editText.setTextIfChanged(model.lastName)
            birthDateInput.editText.setTextIfChanged(model.firstName)
            setGender(model.gender)
            lastInput.text = model.email
            firstInput.text = model.city
            // A blank phone leaves the field's current text untouched.
            if (model.phone.isNotBlank()) {
                // The phone watcher is passed in so this programmatic update is made without it.
                // That keeps the write from feeding onPhoneChanged again.
                emailInput.editText.updateWithoutListener(phoneTextWatcher) {
                    // A null result from normalizePhone becomes an empty string.
                    val normalizePhone = InputValidator.normalizePhone(model.phone).orEmpty()
                    // When the normalized text is longer than the field, the cursor jumps to its
                    // end. For example, a 5-character field and a 7-character result put the
                    // cursor at 7. Otherwise setTextKeepState keeps the current selection.
                    if (emailInput.editText.length() < normalizePhone.length) {
                        emailInput.editText.setTextKeepState(normalizePhone)
                        emailInput.editText.setSelection(normalizePhone.length)
                    } else {
                        emailInput.editText.setTextKeepState(normalizePhone)
                    }
                }
            }
        }
    }

    private fun setGender(gender: Gender?) {
        // A null or any other gender leaves both radios as they are.
        when (gender) {
            Gender.MALE -> ui.citizenshipRadio.isChecked = true
            Gender.FEMALE -> ui.genderRadio.isChecked = true
            else -> Unit
        }
    }

    private fun showAccessDenied(message: String) {
        // Messages from the view model are shown verbatim in a snackbar.
        view.showSnackbarText(message, ColorRes.snackbar_background)
    }

    private fun applyInputFilters() {
        // Both name inputs share one array: a 100-character cap followed by SanitizingInputFilter.
        val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100), SanitizingInputFilter())
        ui.birthDateInput.editText.filters = filters
        ui.documentInput.editText.filters = filters
    }

    private fun showErrorMessage(throwable: Throwable) {
        // AccountException.CanNotChangePhoneNumber gets its own message, and every other throwable
        // falls back to the common error text.
        @StringRes val messageRes = when (throwable) {
            is AccountException.CanNotChangePhoneNumber -> StringResourceIds.cannot_change_phone_error
            else -> StringResourceIds.common_error
        }
        view.showSnackbarFromRes(messageRes, ColorRes.snackbar_background)
    }

    /**
     * Assigned in initViews. All three must be set before any code reads them.
     */
    private lateinit var phoneTextWatcher: TextWatcher
    private lateinit var firstNameWatcher: TextWatcher
    private lateinit var lastNameWatcher: TextWatcher

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden whenever the fragment pauses.
        hideKeyboard(activity)
    }
}
