/*
 * Shows a passenger form (name, gender, birth date, country, document type, number and expiry) and
 * keeps it in step with a PassengerEditViewModel in both directions. onPreCreate injects the
 * view-model factory through a component found by walking up the fragment, activity and
 * application chain; the view model is then built lazily from the request id and passenger stored
 * in the fragment arguments. onViewCreated attaches listeners that send each user edit to a
 * view-model setter, and LiveData observers that write profileState back into the views. The
 * injection must run before the view model is first read, because building it uses the injected
 * factory.
 */
package app.fennonix

import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.map
import app.carriage.di.CarriageComponent
import app.carriage.di.CarriageDependencies
import passenger.ui.mapper.expirationDateDisabledToggleVisible
import passenger.ui.mapper.passengerNameLabelRes
import passenger.ui.mapper.passengerPassportNumberLabelRes
import app.ext2.KeyCodeListener
import app.ext2.bindNameInput
import app.ext2.getAllCapsFilters
import app.ext2.getIntArgumentOrNull
import app.ext2.hideKeyboard
import app.ext2.hideKeyboardThen
import app.ext2.isRestrictedNameSymbol
import app.ext2.observeNonNull
import app.ext2.observeWrapped
import app.ext2.resId
import app.ext2.showToastRes
import app.ext2.withArguments
import app.input.LocaleDependantPassportInputFilter
import app.navigation3.FennoNixScreen
import app.navigation3.ScreenEvents
import passenger.edit.MiddleNameInput as MiddleName
import passenger.edit.PassengerEditViewModel
import app.passenger2.PassengerFormMode
import app.passenger2.ProfilePassenger
import app.resources.R
import app.traveller.DocumentType
import app.traveller.Gender
import app.ui2.BaseFragment
import app.ui2.FragmentOptions
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper.obtainViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.zenvinex.api.account.model.account_get.Passenger
import ru.zenvinex.app.databinding.FragmentFennoNixBinding
import ru.zenvinex.core.main.model.Country
import ru.zenvinex.core.main.model.getPassengerAgeGroup
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.mainflow.databinding.PassengerFullNameMergeBinding
import ru.zenvinex.mainflow.databinding.ViewPassengerGenderBinding
import ru.zenvinex.views.SegmentedControl
import java.io.Serializable
import javax.inject.Inject
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FennoNixFragment :
    BaseFragment(R.layout.fragment_passenger_profile),
    View.OnClickListener,
    ScreenEvents {

    override fun getOptions() = FragmentOptions(isBottombarVisible = true)

    /**
     * Set by daggerProvider.inject in onPreCreate; buildViewModel dereferences it, so no code may
     * touch viewModel before injection has run.
     */
    @Inject
    lateinit var profilePassengerViewModelFactory: PassengerEditViewModel.Factory

    /**
     * Built on first access; the factory lambda defers to buildViewModel, which reads the fragment
     * arguments and the injected factory.
     */
    private val viewModel: PassengerEditViewModel by lazy {
        obtainViewModel(
            this,
            ViewModelFactory(PassengerEditViewModel::class.java) { buildViewModel() },
            PassengerEditViewModel::class.java,
        )
    }

    /**
     * Read through the delegate on every access: it throws when the fragment has no arguments at
     * all and yields null when the key is absent.
     */
    private val passenger: Passenger? by BundlePassengerDelegate(ARG_PROFILE_PASSENGER)

    // Looks for the dependencies provider among the parent fragments, then in the activity, then in the application.
    private val daggerProvider: CarriageComponent by lazy {
        // Starts from the direct parent; if there is none, provider stays null, the loop is
        // skipped and the activity/application fallback below decides.
        val fragment: Fragment = this
        var parentFragment: Fragment? = fragment.parentFragment
        var provider: Any? = parentFragment
        val searchLog = StringBuffer()
        if (provider != null) {
            searchLog.append("Searching suitable parent fragment from " + provider::class.simpleName + " with steps:")
        } else {
            searchLog.append("Fragment " + fragment::class.simpleName + " has not parent fragment.")
        }
        // Climbs one parent per step and stops at the first CarriageDependencies.Provider, or with
        // provider set to null once the chain runs out.
        while (provider != null && provider !is CarriageDependencies.Provider) {
            parentFragment = parentFragment?.parentFragment
            provider = parentFragment
            if (provider != null) {
                searchLog.append(" " + provider::class.simpleName + " ")
            }
        }
        // The log still ends with ':' only when the loop appended no fragment names.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, " + CarriageDependencies.Provider::class.simpleName + " not found")
        }
        searchLog.append("\n")
        val activity = fragment.activity
        val application = activity?.application
        searchLog.append(
            "Fragment activity is " + (if (activity != null) activity::class.simpleName else "not found") +
                " and application " + (if (application != null) application::class.simpleName else "app class not found"),
        )
        // Fallback order is activity first, then application; if neither implements the provider
        // interface, the search log goes into the exception text.
        if (provider == null) {
            provider = if (activity is CarriageDependencies.Provider) {
                activity.cast<CarriageDependencies.Provider>()
            } else {
                if (application !is CarriageDependencies.Provider) {
                    throw IllegalStateException(
                        "Can not find suitable dagger provider " + CarriageDependencies.Provider::class.simpleName +
                            " for " + fragment + ", search log: \n " + searchLog.toString(),
                    )
                }
                application.cast<CarriageDependencies.Provider>()
            }
        }
        // A new component is created each time this lazy value is first used, from whatever
        // dependencies the found provider returns.
        CarriageComponent.create(provider.provideCarriageDependencies())
    }

    /**
     * Объект лейаута, к которому имеем доступ в жизненном цикле фрагмента
     */
    private val ui by viewBinding(FragmentFennoNixBinding::bind)
    /**
     * Both bindings are looked up from the same passenger_form_container view.
     */
    private val uiGender by viewBinding(ViewPassengerGenderBinding::bind, R.id.passenger_form_container)
    private val uiFullName by viewBinding(PassengerFullNameMergeBinding::bind, R.id.passenger_form_container)

    /**
     * The setter writes into the EditText only when the text differs, so a state update that
     * echoes what the user typed does not call setText again. The same rule holds for the three
     * fields below.
     */
    private var firstName: String by Delegates.observable("") { _, _, newValue ->
        if (newValue != uiFullName.etPassengerFirstName.editText.text.toString()) {
            uiFullName.etPassengerFirstName.editText.setText(newValue)
        }
    }
    private var lastName: String by Delegates.observable("") { _, _, newValue ->
        if (newValue != uiFullName.etPassengerLastName.editText.text.toString()) {
            uiFullName.etPassengerLastName.editText.setText(newValue)
        }
    }
    private var middleName: String by Delegates.observable("") { _, _, newValue ->
        if (newValue != uiFullName.etPassengerMiddleName.editText.text.toString()) {
            uiFullName.etPassengerMiddleName.editText.setText(newValue)
        }
    }
    /**
     * Compares against ui.textInput.text rather than an inner EditText, unlike the name fields.
     */
    private var passportNumber: String by Delegates.observable("") { _, _, newValue ->
        if (newValue != ui.textInput.text) {
            ui.textInput.text = newValue
        }
    }

    /**
     * Built on each use with the current bindings. startObserving is called from
     * observeViewModel, so each use happens after the view exists.
     */
    private val profileViewState: PassengerFieldErrorHandler
        get() = PassengerFieldErrorHandler(this, viewModel, ui, uiFullName)

    /**
     * Kept as a field so setupToolbar registers a single listener instance.
     */
    private val onMenuItemClickListener = Toolbar.OnMenuItemClickListener { item -> onMenuItemSelected(item) }

    override fun onPreCreate() {
        daggerProvider.inject(this)
    }

    /**
     * Going back is allowed only while the view model reports itself active.
     */
    override fun canGoBack(): Boolean {
        return viewModel.isActive
    }

    /**
     * The keyboard is hidden first, then the view model decides whether to ask about discarding
     * edits.
     */
    override fun dismiss() {
        hideKeyboard(activity)
        viewModel.confirmDiscardChanges()
    }

    override fun onClick(v: View) {
        hideKeyboard(activity)
        // first_button saves the edits and second_button submits; other ids are ignored.
        when (v.id) {
            R.id.first_button -> viewModel.saveChanges()
            R.id.second_button -> viewModel.submit()
        }
    }

    /**
     * The toolbar menu is inflated before observeViewModel, so that showAddingMode/showEditingMode
     * can find the save item when the mode observer runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        bindDateListeners()
        bindInputs()
        setupFieldListeners()
        observeViewModel()
        setupButtons()
        setupNameFields()
        setupPassportFilters()
    }

    /**
     * The request id is null when the arguments lack ARG_REQUEST_ID, for example when newInstance
     * got plain data.
     */
    private fun buildViewModel(): PassengerEditViewModel =
        profilePassengerViewModelFactory.create(getIntArgumentOrNull(ARG_REQUEST_ID), passenger)

    private fun setupToolbar() {
        setupToolbar(ui.toolbar, titleRes = R.string.passenger_edit_title, enableArrowUp = true)
        ui.toolbar.inflateMenu(R.menu.passenger_edit_menu)
        ui.toolbar.setOnMenuItemClickListener(onMenuItemClickListener)
    }

    // The toolbar is the activity's action bar (setupToolbar), which fills its menu from the options menu: the save item shows while editing.
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.passenger_edit_menu, menu)
        // While editMode has no value yet, the comparison is false and the save item stays hidden.
        menu.findItem(R.id.action_save_profile).isVisible = viewModel.editMode.value == PassengerFormMode.EDITING
    }

    /**
     * Inside run, the view model is the implicit receiver, so unqualified names such as editMode
     * resolve to its members.
     */
    private fun observeViewModel() = viewModel.run {
        editMode.observeNonNull(viewLifecycleOwner) { mode ->
            when (mode) {
                PassengerFormMode.ADDING -> showAddingMode()
                PassengerFormMode.EDITING -> showEditingMode()
                else -> Unit
            }
        }
        // The loader's visibility changes only after the keyboard is hidden; with no activity
        // attached, nothing happens.
        loading.observeNonNull(viewLifecycleOwner) {
            activity?.hideKeyboardThen { ui.loader.isVisible = it }
        }
        // Hint animations are turned off while fields are filled programmatically, so labels move
        // without animating, and are turned back on afterwards. A null gender leaves the radio
        // buttons as they were.
        profileState.observeNonNull(viewLifecycleOwner) {
            applyHintAnimations(false)
            bindPassenger(it!!)
            updateMiddleNameVisibility()
            // Qualified so that the call reaches the fragment's private setGender(Boolean) and not
            // the view model's setGender.
            it.gender?.let { gender -> this@FennoNixFragment.setGender(gender == Gender.MALE) }
            applyHintAnimations(true)
        }
        saveResult.observeNonNull(viewLifecycleOwner) {
            // saveResult carries a string resource shown as a long toast.
            showToastRes(activity, it!!, Toast.LENGTH_LONG, false)
        }
        profileState.map { it.hasMiddleName }.observeNonNull(viewLifecycleOwner) {
            uiFullName.middleNameHelper.isVisible = it!!
        }
        // The button is enabled only for an explicit true; null and false both disable it.
        hasChanges.observeWrapped(viewLifecycleOwner) { ui.firstButton.isEnabled = it == true }
        profileViewState.observeValidationErrors()
        // The document picker opens whenever a new document-type list arrives, not from the click
        // handler directly.
        documentTypes.observeNonNull(viewLifecycleOwner, ::showSelectDocumentTypeBottomSheet)
    }

    /**
     * Настройка отдельных кнопок и полей ввода
     */
    private fun bindInputs() {
        uiFullName.etPassengerFirstName.editText.bindNameInput(::isRestrictedNameSymbol, viewModel::setFirstName)
        uiFullName.etPassengerLastName.editText.bindNameInput(::isRestrictedNameSymbol, viewModel::setLastName)
        // A null text is sent as an empty middle name.
        uiFullName.etPassengerMiddleName.editText.bindNameInput(::isRestrictedNameSymbol) {
            viewModel.setMiddleName(MiddleName.from(it ?: ""))
        }
        // Checked means "no middle name". When the toggle is unchecked, the text still in the
        // field is sent again, so the earlier middle name comes back instead of an empty one.
        uiFullName.noMiddleNameToggle.setOnCheckedChangeListener { _, isChecked ->
            updateMiddleNameVisibility()
            viewModel.setMiddleName(
                if (isChecked) {
                    MiddleName.none()
                } else {
                    MiddleName.from(uiFullName.etPassengerMiddleName.editText.editableText?.toString() ?: "")
                },
            )
        }
    }

    private fun setupButtons() {
        ui.firstButton.setOnClickListener(this)
        ui.secondButton.setOnClickListener(this)
    }

    private fun bindDateListeners() {
        ui.birthDateInput.onDateChanged = { viewModel.setBirthdate(it) }
        // With a null date, or an age group whose resId() is null, the dialog gets a null
        // subtitle.
        ui.birthDateInput.onDialogNeedSubtitleChanged = { date ->
            date?.getPassengerAgeGroup().resId()?.let { getString(it) }
        }
        uiGender.passengerGenderSelector.setOnCheckedChangeListener { _, _ ->
            viewModel.setGender(uiGender.passengerGenderSelector.getGenderFromControl())
        }
    }

    private fun setupFieldListeners() {
        ui.countrySelectionView.setOnClickListener { viewModel.selectCountry() }
        ui.documentTypeSelectionView.onDocumentTypeChanged = { viewModel.setDocumentType(it) }
        // This click does not open the picker. It passes the current birth date and country to the
        // view model, and the list comes back through the documentTypes observer.
        ui.documentTypeSelectionView.setOnClickListener {
            viewModel.onBirthdateAndCountryChanged(ui.birthDateInput.date, ui.countrySelectionView.country)
        }
        ui.textInput.editText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                // Each change to the number text is forwarded as-is; the input filters set in
                // setupPassportFilters have already run by then.
                override fun afterTextChanged(editable: Editable?) {
                    editable?.toString()?.let { viewModel.setDocumentNumber(it) }
                }
            },
        )
        // Checked means the document has no expiry: the date input is disabled and cleared before
        // the view model is told hasExpirationDate = false.
        ui.switchCompat.setOnCheckedChangeListener { _, isChecked ->
            val hasExpirationDate = !isChecked
            ui.expiryDateInput.setDateEnabled(hasExpirationDate)
            if (!hasExpirationDate) {
                ui.expiryDateInput.date = (null)
            }
            viewModel.setHasExpirationDate(hasExpirationDate)
        }
        ui.expiryDateInput.onDateChanged = { viewModel.setExpirationDate(it) }
    }

    private fun setupPassportFilters() {
        // Assigning the array replaces any filters already on the field; AllCaps runs before the
        // locale filter.
        ui.textInput.editText.filters = arrayOf(
            InputFilter.AllCaps(),
            LocaleDependantPassportInputFilter(),
        )
    }

    private fun setupNameFields() {
        uiFullName.apply {
            // Each name input gets its own runtime id, so the three do not share one.
            etPassengerFirstName.id = View.generateViewId()
            etPassengerFirstName.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            etPassengerLastName.id = View.generateViewId()
            etPassengerLastName.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            etPassengerMiddleName.id = View.generateViewId()
            etPassengerMiddleName.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            // The caps filters are applied once now and again from each KeyCodeListener callback
            // on any of the three fields.
            applyNameInputFilters()
            val keyCodeListener = KeyCodeListener { applyNameInputFilters() }
            uiFullName.etPassengerLastName.editText.setOnKeyListener(keyCodeListener)
            uiFullName.etPassengerFirstName.editText.setOnKeyListener(keyCodeListener)
            uiFullName.etPassengerMiddleName.editText.setOnKeyListener(keyCodeListener)
            // Posted, so focus is cleared after the current message finishes rather than right
            // away.
            etPassengerLastName.post { etPassengerLastName.clearFocus() }
        }
    }

    private fun applyNameInputFilters() {
        uiFullName.apply {
            // Without a context no filters are set; otherwise one array instance is shared by all
            // three fields.
            context?.getAllCapsFilters()?.let { allCapsFilters ->
                @Suppress("UNCHECKED_CAST")
                val filters = allCapsFilters as Array<InputFilter>
                etPassengerFirstName.editText.filters = filters
                etPassengerLastName.editText.filters = filters
                etPassengerMiddleName.editText.filters = filters
            }
        }
    }

    private fun updateMiddleNameVisibility() {
        uiFullName.apply {
            // The middle-name field is hidden exactly when the "no middle name" toggle is checked.
            etPassengerMiddleName.isVisible = !noMiddleNameToggle.isChecked
        }
    }

    private fun setGender(male: Boolean) {
        uiGender.apply {
            radioBtnMale.isChecked = male
            radioBtnFemale.isChecked = !male
        }
    }

    private fun SegmentedControl.getGenderFromControl(): Gender? =
        when (checkedRadioButtonId) {
            R.id.male_button -> Gender.MALE
            R.id.female_button -> Gender.FEMALE
            else -> null
        }

    private fun showSelectDocumentTypeBottomSheet(documentTypes: List<DocumentType>) {
        ui.documentTypeSelectionView.showDocumentPicker(documentTypes)
    }

    /**
     * The second button is hidden in both modes; only the save item differs, hidden when adding
     * and shown when editing. Adding mode also focuses the last-name field.
     */
    private fun showAddingMode() {
        ui.secondButton.isVisible = false
        ui.toolbar.menu.findItem(R.id.action_save_profile).isVisible = false
        uiFullName.etPassengerLastName.requestFocus()
    }

    private fun showEditingMode() {
        ui.secondButton.isVisible = false
        ui.toolbar.menu.findItem(R.id.action_save_profile).isVisible = true
    }

    /**
     * Covers every labelled input on the form, the three name fields plus the country, dates,
     * number and document type.
     */
    private fun applyHintAnimations(enable: Boolean) {
        uiFullName.apply {
            etPassengerFirstName.hintAnimationEnabled = enable
            etPassengerLastName.hintAnimationEnabled = enable
            etPassengerMiddleName.hintAnimationEnabled = enable
        }
        ui.apply {
            countrySelectionView.setHintAnimationEnabled(enable)
            birthDateInput.setHintAnimationEnabled(enable)
            expiryDateInput.setHintAnimationEnabled(enable)
            textInput.hintAnimationEnabled = enable
            documentTypeSelectionView.setHintAnimationEnabled(enable)
        }
    }

    private fun onMenuItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.action_save_profile) {
            viewModel.saveChanges()
            true
        } else {
            false
        }

    private fun bindPassenger(profilePassenger: ProfilePassenger) {
        firstName = profilePassenger.firstName
        lastName = profilePassenger.lastName
        middleName = profilePassenger.middleName
        passportNumber = profilePassenger.documentNumber
        uiFullName.noMiddleNameToggle.isChecked = !profilePassenger.hasMiddleName
        ui.documentTypeSelectionView.documentType = profilePassenger.docType
        ui.birthDateInput.date = profilePassenger.birthdate
        ui.countrySelectionView.country = profilePassenger.country
        ui.expiryDateInput.date = (profilePassenger.expirationDate)
        ui.textInput.label = getString(passengerPassportNumberLabelRes(profilePassenger.documentType))
        // Example: a type with hasExpireDate true, a visible toggle and hasExpirationDate false
        // gives a checked switch and a visible but disabled expiry input. If hasExpireDate is
        // false, the input is hidden, disabled and its date cleared.
        ui.switchCompat.isVisible =
            expirationDateDisabledToggleVisible(profilePassenger.documentType)
        ui.switchCompat.isChecked = !profilePassenger.hasExpirationDate &&
            expirationDateDisabledToggleVisible(profilePassenger.documentType)
        ui.expiryDateInput.isVisible = profilePassenger.documentType.hasExpireDate
        ui.expiryDateInput.setDateEnabled(
            profilePassenger.documentType.hasExpireDate && !ui.switchCompat.isChecked,
        )
        // Runs after expirationDate was assigned above, so types without an expiry always end with
        // an empty date.
        if (!profilePassenger.documentType.hasExpireDate) {
            ui.expiryDateInput.date = (null)
        }
        bindFieldLabels(profilePassenger)
    }

    private fun bindFieldLabels(profilePassenger: ProfilePassenger) {
        uiFullName.apply {
            etPassengerFirstName.label = buildLabel(R.string.passenger_first_name_label, profilePassenger)
            etPassengerLastName.label = buildLabel(R.string.passenger_last_name_label, profilePassenger)
            etPassengerMiddleName.label = buildLabel(R.string.passenger_middle_name_label, profilePassenger)
        }
    }

    /**
     * A suffix is added unless the document is a PASSPORT and the selected country is not Ukraine.
     * For example, PASSPORT with another country gives the plain label, while another type gives
     * label + " " + suffix. A null suffix resource also gives the plain label.
     */
    private fun buildLabel(labelRes: Int, profilePassenger: ProfilePassenger): String {
        val labelResId = passengerNameLabelRes(profilePassenger.documentType)
            .takeIf {
                profilePassenger.documentType != DocumentType.PASSPORT ||
                    with(Country) { viewModel.selectedCountry.isUkraine() }
            }
        val labelSuffix = labelResId?.let { " " + ui.root.context.getString(it) }.orEmpty()
        return ui.root.context.getString(labelRes) + labelSuffix
    }

    /**
     * Stores and reads the passenger in the fragment's argument Bundle under the given key.
     */
    private class BundlePassengerDelegate(private val key: String) : ReadWriteProperty<Any?, Passenger?> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): Passenger? {
            val arguments = (thisRef as Fragment).arguments ?: throw RuntimeException("No arguments passed")
            // A missing key gives null; a stored value of another type fails this cast with
            // ClassCastException.
            return arguments.get(key) as Passenger?
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Passenger?) {
            val arguments = (thisRef as Fragment).arguments ?: throw RuntimeException("No arguments passed")
            val argument: Any? = value
            // Branches are tried in order. Null is stored through putString, and a value that is
            // both Serializable and Parcelable goes through putSerializable.
            when {
                argument is Int -> arguments.putInt(key, argument)
                argument is Float -> arguments.putFloat(key, argument)
                argument is Double -> arguments.putDouble(key, argument)
                argument == null || argument is String -> arguments.putString(key, argument)
                argument is Serializable -> arguments.putSerializable(key, argument)
                else -> {
                    if (argument !is Parcelable) {
                        throw IllegalStateException(
                            "\u041d\u0435\u0438\u0437\u0432\u0435\u0441\u0442\u043d\u044b\u0439 \u0442\u0438\u043f \u0434\u043b\u044f \u0441\u0435\u0440\u0438\u0430\u043b\u0438\u0437\u0430\u0446\u0438\u0438 \u0430\u0440\u0433\u0443\u043c\u0435\u043d\u0442\u043e\u0432",
                        )
                    }
                    arguments.putParcelable(key, argument)
                }
            }
        }
    }

    companion object {

        private const val ARG_PROFILE_PASSENGER: String = "ARG_PROFILE_PASSENGER"
        private const val ARG_REQUEST_ID: String = "ARG_REQUEST_ID"

        /**
         * A WithRequest puts both the request id and its passenger into the arguments; any other
         * data, null included, goes under the passenger key alone, and reading it back casts it to
         * Passenger?.
         */
        fun newInstance(data: Any?): FennoNixFragment =
            if (data is FennoNixScreen.WithRequest) {
                FennoNixFragment().withArguments(
                    ARG_REQUEST_ID to data.requestId,
                    ARG_PROFILE_PASSENGER to data.passenger,
                )
            } else {
                FennoNixFragment().withArguments(ARG_PROFILE_PASSENGER to data)
            }
    }
}
