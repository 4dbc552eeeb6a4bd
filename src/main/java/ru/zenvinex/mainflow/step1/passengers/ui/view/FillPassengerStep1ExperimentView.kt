/*
 * A card view that shows one traveller's booking form (names, document, country, birthdate,
 * gender, document expiry, contact details and mileage card) and reports each user edit as an
 * action tagged with passengerIndex through eventListener. bind() copies a TravellerItem into
 * observable properties, and their observers push each value into the view bindings.
 * dispatchPassengerState fills the main inputs inside runWithoutListener, so those writes reach no
 * listener. Most listeners are attached once, on the first bind and after that fill; the name
 * watchers are attached in init. Each bind replaces the index and listener, so a reused card
 * reports under the latest passenger. showValidationErrors clears every error slot and then fills
 * in one error per error class.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.card.MaterialCardView
import isocodes.CountryCode
import isocodes.CountryCodes
import delegates.InputDelegates
import app.booking.passengers2.BirthdateChangeAction
import app.booking.passengers2.CardSelectAction
import app.booking.passengers2.CountryChangeAction
import app.booking.passengers2.CountryUpdateAction
import app.booking.passengers2.DocumentNumberChangeAction
import app.booking.passengers2.DocumentTypeItem
import app.booking.passengers2.EmailChangeAction
import app.booking.passengers2.ExpirationDateAction
import app.booking.passengers2.ExpirationToggleAction
import app.booking.passengers2.FirstNameAction
import app.booking.passengers2.GenderAction
import app.booking.passengers2.IndexedField
import app.booking.passengers2.IndexedLastName
import app.booking.passengers2.MiddleNameAction
import app.booking.passengers2.IndexedMiddleName
import app.booking.passengers2.IndexedPhone
import app.booking.passengers2.IndexedTelmeRo
import app.booking.passengers2.IndexedValidateField
import app.booking.passengers2.PassengerIndexAction
import app.booking.passengers2.SectionTitleAction
import app.booking.passengers2.SelectPassengerAction
import app.booking.passengers2.TravellerItem
import app.booking.passengers2.ValidateFieldItem
import app.ext2.KeyCodeListener
import app.ext2.addFilteredTextWatcher
import app.ext2.dimenPx as dimen
import app.ext2.hideKeyboardFromView
import app.ext2.AndroidVersions.isROrLater as isAndroid11OrHigher
import app.ext2.getAllCapsFilters
import app.ext2.isRestrictedNameSymbol
import document.validation.FieldName
import text.filter.CharStripFilter
import passenger.ui.mapper.*
import resources.Dimens
import booking.flow2.InsuranceStrings
import booking.flow2.LayoutIds
import booking.flow2.ViewIds
import ru.zenvinex.core.android.views.InputEditText
import ru.zenvinex.core.android.views.TextInputView
import ru.zenvinex.core.main.model.Country
import ru.zenvinex.core.main.utils.isNotNullOrEmpty
import ru.zenvinex.mainflow.databinding.PassengerFullNameMergeBinding
import ru.zenvinex.mainflow.databinding.ViewFillPassengerStep1ExperimentBinding
import ru.zenvinex.mainflow.step1.passengers.model.MiddleNameViewState
import ru.zenvinex.mainflow.step1.passengers.model.PassengerContactViewState
import app.traveller.Gender
import app.traveller.MileageCard
import app.traveller.DocumentType as TravellerDocumentType
import text.Text
import text.asText
import app.traveller2.Traveller
import app.itinerary.validation.BirthdateValidationResult
import app.itinerary.validation.DocumentError
import app.itinerary.validation.DocumentExpiryRule
import app.itinerary.validation.DocumentNumberError
import app.itinerary.validation.DocumentOriginError
import app.itinerary.validation.DocumentValidationFailure
import app.itinerary.validation.EmailError
import app.itinerary.validation.FieldError
import app.itinerary.validation.FirstNameError
import app.itinerary.validation.GenderUndefined
import app.itinerary.validation.LastNameError
import app.itinerary.validation.MiddleNameError
import app.itinerary.validation.PhoneError
import java.util.Date
import java.util.Locale
import kotlin.properties.Delegates

class FillPassengerStep1ExperimentView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(
    context, attributeSet, defStyleAttr
) {

    /**
     * Each assignment runs setViewsEnabled, which toggles the listed inputs and recomputes the
     * expiry and birthdate enabled states. The initial true is never pushed to the views, because
     * observable only fires on assignment.
     */
    var isEditable: Boolean by Delegates.observable(true) { _, _, value -> setViewsEnabled(value) }
    /**
     * The default comes from a string resource, but the title view only shows it after the first
     * assignment, which bind always makes.
     */
    var title: String by Delegates.observable(context.getString(InsuranceStrings.passengerDefaultTitle)) { _, _, value ->
        ui.passengerTitle.text = value
    }
    var subTitle: String? by Delegates.observable(null) { _, _, value ->
        ui.passengerSubtitle.text = value
        // Only null hides the subtitle; an empty string leaves it visible with no text.
        ui.passengerSubtitle.isVisible = value != null
    }
    /**
     * The lambda supplies the passport number input that InputDelegates.textInput ties this
     * property to.
     */
    var documentNumber: String by InputDelegates.textInput("") { ui.passengerPassportNumber }
    /**
     * Any assignment, even of the same value, re-runs updateDocumentFields. Setting it to false
     * hides both the expiry selector and its toggle.
     */
    var isDocumentRequired: Boolean by Delegates.observable(true) { _, _, _ -> updateDocumentFields() }
    var countryOfOrigin: Country? by Delegates.observable(null) { _, _, value -> ui.countrySelector.country = value }
    /**
     * Changing the type updates the selector and then relabels the number field and recomputes
     * expiry visibility through updateDocumentFields.
     */
    var documentType: TravellerDocumentType by Delegates.observable(TravellerDocumentType.PASSPORT_RU_INTERNATIONAL) { _, _, value ->
        ui.documentTypeSelector.documentType = value
        updateDocumentFields()
    }
    var firstName: String by InputDelegates.textInput("") { uiFullName.etPassengerFirstName }
    var lastName: String by InputDelegates.textInput("") { uiFullName.etPassengerLastName }
    var middleName: String by InputDelegates.textInput("") { uiFullName.etPassengerMiddleName }
    var phoneNumber: String by InputDelegates.textInput("") { ui.passengerContact.phoneNumber }
    var email: String by InputDelegates.textInput("") { ui.passengerContact.email }
    /**
     * The new state is compared with the last rendered state rather than with the previous
     * property value. The view is redrawn only when they differ by equals, and
     * updateMiddleNameState returns the state it drew, which becomes lastMiddleNameState.
     */
    var middleNameState: MiddleNameViewState? by Delegates.observable(null) { _, _, state ->
        if (state != lastMiddleNameState) lastMiddleNameState = updateMiddleNameState()
    }
    /**
     * Works the same way as middleNameState: updateContactFields redraws the contact block only
     * when the state differs from lastContactState, and returns the state that was drawn.
     */
    var contactState: PassengerContactViewState? by Delegates.observable(null) { _, _, state ->
        if (state != lastContactState) lastContactState = updateContactFields()
    }
    var isUkraineWarningInfoVisible: Boolean by Delegates.observable(false) { _, _, value ->
        ui.ukraineWarningInfo.isVisible = value
    }
    var birthdate: Date? by Delegates.observable(null) { _, _, value -> ui.birthdateSelector.date = value }
    /**
     * setSelectedGender is called only when the radio group disagrees with the new value. This
     * avoids check changes that would fire onGenderChanged for a value that is already shown.
     */
    var gender: Gender? by Delegates.observable(null) { _, _, value ->
        if (getSelectedGender() != value) setSelectedGender(value)
    }
    var expirationDate: Date? by Delegates.observable(null) { _, _, value -> ui.passportExpirationSelector.date = value }
    /**
     * updatePassportExpirationEnabled reads the toggle view's checked state, not this property.
     * The selector's enabled state therefore matches the property only after updateDocumentFields
     * has copied the value onto the toggle.
     */
    var isExpirationDateDisabledToggleChecked: Boolean by Delegates.observable(false) { _, _, _ ->
        updatePassportExpirationEnabled(isEditable)
    }
    var telmeRo: MileageCard? by Delegates.observable(null) { _, _, value -> ui.telmeRoSelector.telmeRo = value }
    /**
     * Only shows or hides the mileage card selector; its content is set through telmeRo.
     */
    var isTelmeRoAvailable: Boolean by Delegates.observable(false) { _, _, value -> ui.telmeRoSelector.isVisible = value }
    var isAddingFromNotebookAvailable: Boolean by Delegates.observable(false) { _, _, value -> ui.fillPassengerFromNotebook.isVisible = value }

    /**
     * Binds to the card's inflated children; it is valid only after the inflate call in init.
     */
    internal val ui by viewBinding(ViewFillPassengerStep1ExperimentBinding::bind)
    /**
     * A second binding for the merged full-name layout, looked up under ViewIds.fullNameRoot.
     */
    internal val uiFullName by viewBinding(
        vbFactory = PassengerFullNameMergeBinding::bind,
        viewBindingRootId = ViewIds.fullNameRoot
    )
    /**
     * This index is stamped into every outgoing action and is overwritten on each bind from the
     * item's indexInGroup.
     */
    internal var passengerIndex: Int = 0
    /**
     * The single sink for all actions. While it is null, every listener in this view dispatches
     * nothing, which runWithoutListener relies on.
     */
    internal var eventListener: ((IndexedField) -> Unit)? = null
    /**
     * Holds the last rendered middle-name and contact states, which the two observers compare
     * against to skip redundant redraws.
     */
    internal var lastMiddleNameState: MiddleNameViewState? = null
    internal var lastContactState: PassengerContactViewState? = null
    /**
     * Ensures setupListeners runs only once. A second run would stack another set of text watchers
     * on the same fields, and every keystroke would then dispatch twice.
     */
    private var listenersAttached = false

    init {
        // This must run before anything touches ui or uiFullName, because those bindings look up
        // children of this card.
        inflate(context, LayoutIds.viewFillPassengerStep1Experiment, this)
        run {
            // Each name input gets a fresh runtime id, so several cards in one hierarchy do not
            // share the same ids. Android keys saved view state by id.
            uiFullName.etPassengerFirstName.id = View.generateViewId()
            // The caps flag only asks the keyboard for capitals; applyNameFilters is what forces
            // uppercase.
            uiFullName.etPassengerFirstName.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            uiFullName.etPassengerLastName.id = View.generateViewId()
            uiFullName.etPassengerLastName.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            uiFullName.etPassengerMiddleName.id = View.generateViewId()
            uiFullName.etPassengerMiddleName.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        }
        // Labels are set before placeholders are cleared. bind repeats both steps, in the same
        // order, for each new item.
        setLabels()
        clearPlaceholders()
        val radius = dimen(Dimens.cardCornerRadius)
        // Rebuilds the current shape with the same corner size on all four corners, from the card
        // corner radius dimension.
        shapeAppearanceModel = shapeAppearanceModel.toBuilder().setAllCornerSizes(radius).build()
        // Installs input filters and the name text watchers. At this point eventListener is still
        // null, so nothing is dispatched until bind sets it.
        setupInputs()
    }

    /**
     * Recomputes all document-dependent views from documentType, isDocumentRequired and the toggle
     * property. For an international type that is required, with the toggle checked and the form
     * editable, the expiry selector is visible but disabled. A non-international type hides the
     * selector and disables its date.
     */
    internal fun updateDocumentFields() {
        ui.passengerPassportNumber.label = ui.root.context.getString(passengerPassportNumberLabelRes(documentType))
        ui.passportExpirationSelector.isVisible = documentType.isInternational && isDocumentRequired
        ui.isPassportExpiredToggle.isVisible = expirationDateDisabledToggleVisible(documentType) && isDocumentRequired
        ui.isPassportExpiredToggle.isChecked = isExpirationDateDisabledToggleChecked
        ui.passportExpirationSelector.setDateEnabled(documentType.isInternational && !ui.isPassportExpiredToggle.isChecked && isEditable)
    }

    /**
     * Called once from bind. Only the link id "find" in the notebook hint dispatches a
     * SectionTitleAction; any other link id is ignored.
     */
    private fun setupListeners() {
        setupDocumentListeners()
        setupPhoneAndEmailFields()
        ui.fillPassengerFromNotebook.setOnClickListener(::onFillFromNotebookClick)
        // The hint text comes from InsuranceStrings.findInNotebookLink, and the lambda receives
        // the id of the tapped link.
        ui.findInNotebookHint.setSubtitleLinks(InsuranceStrings.findInNotebookLink) { link ->
            if (link == "find") {
                eventListener?.invoke(SectionTitleAction(passengerIndex, Text.fromResource(InsuranceStrings.findInNotebookTitle)))
            }
        }
        ui.birthdateSelector.onDateChanged = {
            eventListener?.invoke(BirthdateChangeAction(passengerIndex, it))
        }
        ui.genderSection.passengerGenderSelector.setOnCheckedChangeListener(::onGenderChanged)
        ui.telmeRoSelector.setOnClickListener(::onTelmeRoClick)
    }

    /**
     * Toggles the plain enabled flag on the listed views. The expiry and birthdate selectors are
     * handled afterwards through setDateEnabled, because their enabled state depends on more than
     * this flag.
     */
    internal fun setViewsEnabled(enabled: Boolean) {
        listOf(
            ui.fillPassengerFromNotebook,
            ui.countrySelector,
            ui.documentTypeSelector,
            ui.passengerPassportNumber,
            ui.isPassportExpiredToggle,
            uiFullName.etPassengerLastName,
            uiFullName.etPassengerFirstName,
            uiFullName.etPassengerMiddleName,
            uiFullName.middleNameHelper,
            uiFullName.noMiddleNameToggle,
            ui.genderSection.passengerGenderSelector,
            ui.passengerContact,
            ui.telmeRoSelector
        ).forEach { it.isEnabled = enabled }
        updatePassportExpirationEnabled(enabled)
        ui.birthdateSelector.setDateEnabled(enabled)
    }

    /**
     * Uses the type currently shown by the selector, not the documentType property. With no type,
     * or a type that has no disable toggle, the flag passes through unchanged. With a toggle type,
     * enabled true and the toggle checked, the result is false.
     */
    internal fun updatePassportExpirationEnabled(enabled: Boolean) {
        val isEnabled = with(ui.documentTypeSelector.documentType) {
            when {
                this == null -> enabled
                expirationDateDisabledToggleVisible(this) -> enabled && !ui.isPassportExpiredToggle.isChecked
                else -> enabled
            }
        }

        ui.passportExpirationSelector.setDateEnabled(isEnabled)
    }

    /**
     * Unchecks the toggle and clears the text as well as hiding them, so a hidden middle name
     * keeps no leftover value.
     */
    private fun hideMiddleName() {
        uiFullName.etPassengerMiddleName.isVisible = false
        uiFullName.noMiddleNameToggle.isVisible = false
        uiFullName.etPassengerMiddleName.editText.text = null
        uiFullName.noMiddleNameToggle.isChecked = false
    }

    /**
     * Swaps out the listener for the duration of block and restores it only after block returns
     * normally. Every listener reads eventListener when it fires, so edits made inside block
     * dispatch nothing.
     */
    internal fun runWithoutListener(block: Function0<Unit>) {
        val listener = eventListener
        eventListener = null
        block()
        eventListener = listener
    }

    /**
     * When isCanBeRemoved() is true, the field is shown and the toggle is unchecked. When it is
     * false, the field is hidden, the toggle is checked and the field text is cleared. In both
     * cases the toggle stays visible, and middleName is then written from the state.
     */
    private fun showMiddleName(middleNameViewState: MiddleNameViewState) {
        uiFullName.etPassengerMiddleName.isVisible = middleNameViewState.isCanBeRemoved()
        uiFullName.noMiddleNameToggle.isChecked = !middleNameViewState.isCanBeRemoved()
        uiFullName.noMiddleNameToggle.isVisible = true
        if (!middleNameViewState.isCanBeRemoved()) uiFullName.etPassengerMiddleName.editText.text = null
        middleName = middleNameViewState.middleName()
    }

    /**
     * Dispatches a CardSelectAction carrying the current card and a callback. The callback reads
     * eventListener and passengerIndex only when it runs, so it reports under whatever passenger
     * is bound at that moment.
     */
    private fun onTelmeRoClick(view: View) {
        hideKeyboardFromView()
        eventListener?.invoke(
            CardSelectAction(ui.telmeRoSelector.telmeRo) { telmeRo: MileageCard ->
                eventListener?.invoke(
                    IndexedTelmeRo(
                        passengerIndex,
                        telmeRo
                    )
                )
            }
        )
    }

    /**
     * The group and id arguments are ignored; the gender is read back from the group and is null
     * when neither radio button is checked.
     */
    private fun onGenderChanged(group: RadioGroup, id: Int) {
        val selectedGender = getSelectedGender()
        eventListener?.invoke(GenderAction(passengerIndex, selectedGender))
    }

    private fun setLabels() {
        uiFullName.etPassengerLastName.label = resLabel(InsuranceStrings.lastNameLabel)
        uiFullName.etPassengerFirstName.label = resLabel(InsuranceStrings.firstNameLabel)
        uiFullName.etPassengerMiddleName.label = resLabel(InsuranceStrings.middleNameLabel)
    }

    /**
     * Builds the label as the field's string, then a space, then the shared suffix string.
     */
    private fun resLabel(emptyTextId: Int): String =
        ui.root.context.getString(emptyTextId).plus(" ").plus(ui.root.context.getString(InsuranceStrings.labelSuffix))

    /**
     * Any error that is not a BirthdateValidationResult, null included, becomes an empty string,
     * which clears the selector's error.
     */
    private fun showBirthdateError(error: FieldError?) {
        val text = when (error) {
            is BirthdateValidationResult -> context.getString(birthdateValidationRes(error))
            else -> ""
        }
        ui.birthdateSelector.error = text
    }

    /**
     * The contact block is shown only when the state reports isHavingRegionUa(), and the bottom
     * spacer is hidden exactly when the block is shown. A null state hides the block and empties
     * phone and email. The returned state is what the observer stores in lastContactState.
     */
    internal fun updateContactFields(): PassengerContactViewState? {
        val state = contactState
        val isContactVisible = state?.isHavingRegionUa() == true
        ui.passengerContact.isVisible = isContactVisible
        ui.bottomSpace.isGone = isContactVisible
        phoneNumber = state?.phoneNumber() ?: ""
        email = state?.email() ?: ""
        return state
    }

    private fun showDocumentNumberError(error: DocumentNumberError?) {
        // A null error becomes an empty string, which clears the message on the number field.
        ui.passengerPassportNumber.setError(error?.let { context.getString(documentNumberErrorRes(it)) } ?: "")
    }

    private fun showDocumentTypeError(error: DocumentValidationFailure?) {
        // As with the document number, passing null clears the selector's error.
        ui.documentTypeSelector.setError(error?.let { context.getString(documentValidationFailureRes(it)) } ?: "")
    }

    private fun showEmailError(error: EmailError?) {
        // Only the EmailValidator error has a message; null clears the field's error.
        val text = when (error) {
            EmailError.EmailValidator -> context.getString(InsuranceStrings.emailError)
            null -> ""
        }
        ui.passengerContact.email.setError(text)
    }

    private fun showExpirationDateError(error: DocumentExpiryRule?) {
        // A null rule clears the error; otherwise the message resource is looked up for that rule.
        ui.passportExpirationSelector.error = error?.let { context.getString(documentExpiryRuleRes(it)) } ?: ""
    }

    /**
     * The same method serves all three name fields; the message is chosen by the error's type, and
     * null clears it.
     */
    private fun showNameError(textInput: TextInputView, error: DocumentError?) {
        val text = when (error) {
            is FirstNameError -> context.getString(firstNameErrorRes(error))
            is LastNameError -> context.getString(lastNameErrorRes(error))
            is MiddleNameError -> context.getString(middleNameErrorRes(error))
            null -> ""
        }
        textInput.setError(text)
    }

    private fun updateGenderError(error: GenderUndefined?) {
        // The gender error is a visibility flag only; the message text itself is not changed here.
        when (error) {
            GenderUndefined -> ui.genderSection.genderError.isVisible = true
            else -> ui.genderSection.genderError.isVisible = false
        }
    }

    /**
     * The middle name is shown only for a non-null state whose isMiddleNamePresented() is true;
     * anything else hides and clears it. IME actions are then recomputed for the new layout, and
     * the drawn state is returned for lastMiddleNameState.
     */
    internal fun updateMiddleNameState(): MiddleNameViewState? {
        val state = middleNameState
        if (state != null && state.isMiddleNamePresented()) showMiddleName(state) else hideMiddleName()
        setImeOption(state)
        return state
    }

    private fun showPhoneError(error: PhoneError?) {
        val text = when (error) {
            // Only the PhoneValidator error has a message; null clears the phone field's error.
            PhoneError.PhoneValidator -> context.getString(InsuranceStrings.phoneError)
            null -> ""
        }
        ui.passengerContact.phoneNumber.setError(text)
    }

    /**
     * Sets the index and listener first so that every later action uses this item. The middle-name
     * and contact states are assigned while the listener is already active. The core fields are
     * then filled silently, and listeners are attached after that fill on the first bind. Errors
     * are applied last, once all values are in place.
     */
    fun bind(itemViewModel: TravellerItem) {
        passengerIndex = itemViewModel.id.indexInGroup
        eventListener = itemViewModel.actionDispatcher
        telmeRo = itemViewModel.traveller.mileageCard
        middleNameState = MiddleNameViewState(
            itemViewModel.isMiddleNameRequired,
            itemViewModel.traveller.hasMiddleName,
            itemViewModel.traveller.middleName
        )
        contactState = PassengerContactViewState(
            itemViewModel.isPassengerContactVisible,
            itemViewModel.traveller.phoneNumber.formatted,
            itemViewModel.traveller.emailAddress.value
        )

        isUkraineWarningInfoVisible = itemViewModel.isUkraineWarningInfoVisible
        isExpirationDateDisabledToggleChecked = itemViewModel.traveller.isExpirationDateDisabled
        isDocumentRequired = itemViewModel.isDocumentRequired
        title = itemViewModel.title.asText(context)
        subTitle = itemViewModel.subTitle?.asText(context)

        dispatchPassengerState(
            itemViewModel.traveller,
            itemViewModel.country
        )

        if (!listenersAttached) {
            setupListeners()
            listenersAttached = true
        }
        // This writes visibility directly, so the isAddingFromNotebookAvailable property is left
        // untouched.
        ui.fillPassengerFromNotebook.isVisible = itemViewModel.isAddingFromNotebookAvailable

        isExpirationDateDisabledToggleChecked = itemViewModel.traveller.isExpirationDateDisabled

        countryOfOrigin = itemViewModel.country
        documentType = itemViewModel.traveller.documentType
        // The documentType observer has already run updateDocumentFields; this call runs it again
        // after the toggle and type are both set.
        updateDocumentFields()
        setLabels()

        showValidationErrors(itemViewModel.errors)
        clearPlaceholders()
    }

    /**
     * First clears every error slot, so errors missing from the new collection disappear. Errors
     * are then grouped by runtime class, and only the first of each class is shown. If two
     * FirstNameError subclasses are both present, each is its own group, and the later group
     * overwrites the first name message.
     */
    fun showValidationErrors(validationErrors: Collection<FieldError>) {
        showBirthdateError(null)
        showDocumentTypeError(null)
        showDocumentNumberError(null)
        showExpirationDateError(null)
        showNameError(uiFullName.etPassengerFirstName, null)
        showNameError(uiFullName.etPassengerLastName, null)
        showNameError(uiFullName.etPassengerMiddleName, null)
        updateGenderError(null)
        showPhoneError(null)
        showEmailError(null)
        validationErrors.groupBy { it.javaClass }.forEach { (_, value) ->
            when (val error = value.firstOrNull()) {
                is BirthdateValidationResult -> showBirthdateError(error)
                is DocumentValidationFailure -> showDocumentTypeError(error)
                is DocumentNumberError -> showDocumentNumberError(error)
                is DocumentExpiryRule -> showExpirationDateError(error)
                is FirstNameError -> showNameError(uiFullName.etPassengerFirstName, error as DocumentError)
                is LastNameError -> showNameError(uiFullName.etPassengerLastName, error as DocumentError)
                is MiddleNameError -> showNameError(uiFullName.etPassengerMiddleName, error as DocumentError)
                is GenderUndefined -> updateGenderError(error)
                is PhoneError -> showPhoneError(error)
                is EmailError -> showEmailError(error)
                is DocumentOriginError -> {}
                null -> {}
            }
        }
    }

    /**
     * Name filters are applied now and again on every key event through KeyCodeListener. The
     * passport number is forced to uppercase and then passed through CharStripFilter. From Android
     * 11 on, uppercase uses the English locale through the AllCaps(Locale) constructor; older
     * versions use the default-locale AllCaps.
     */
    private fun setupInputs() {
        applyNameFilters()
        val onKeyListener = KeyCodeListener {
            applyNameFilters()
        }
        listOf(
            uiFullName.etPassengerLastName.editText,
            uiFullName.etPassengerFirstName.editText,
            uiFullName.etPassengerMiddleName.editText
        ).forEach {
            it.setOnKeyListener(onKeyListener)
        }
        val editText = ui.passengerPassportNumber.editText
        editText.filters = if (isAndroid11OrHigher()) arrayOf<InputFilter>(InputFilter.AllCaps(Locale.ENGLISH), CharStripFilter())
        else arrayOf<InputFilter>(InputFilter.AllCaps(), CharStripFilter())
        setupNameListeners()
    }

    /**
     * Maps the checked radio id to a gender; no check, or any other id, gives null.
     */
    internal fun getSelectedGender(): Gender? = when {
        ui.genderSection.passengerGenderSelector.checkedRadioButtonId == ViewIds.genderMale -> Gender.MALE
        ui.genderSection.passengerGenderSelector.checkedRadioButtonId == ViewIds.genderFemale -> Gender.FEMALE
        else -> null
    }

    /**
     * Passes the sheet visibility callback straight through to the how-to-select-document button.
     */
    fun getOnChangedVisibilitySelectDocSheet(): ((Boolean) -> Unit)? = ui.buttonShowHowSelectDoc.onChangedVisibilitySheet

    fun setOnChangedVisibilitySelectDocSheet(onChangedVisibilitySelectDocSheet: ((Boolean) -> Unit)?) {
        ui.buttonShowHowSelectDoc.onChangedVisibilitySheet = onChangedVisibilitySelectDocSheet
    }

    /**
     * Hides the keyboard before dispatching, so it is not left covering the passenger picker.
     */
    private fun onFillFromNotebookClick(view: View) {
        hideKeyboardFromView()
        eventListener?.invoke(SelectPassengerAction(passengerIndex))
    }

    /**
     * Gaining focus dispatches IndexedValidateField. Losing focus with text dispatches
     * ValidateFieldItem. Losing focus with an empty field dispatches nothing.
     */
    private fun onPhoneFocusChanged(editText: InputEditText, view: View?, isFocused: Boolean) {
        when {
            isFocused -> eventListener?.invoke(IndexedValidateField(passengerIndex, FieldName.Phone))
            editText.text.isNotNullOrEmpty() -> eventListener?.invoke(ValidateFieldItem(passengerIndex, FieldName.Phone))
        }
    }

    /**
     * The same rule as for phone: an event on focus gain, another on focus loss only when the
     * field has text.
     */
    private fun onEmailFocusChanged(editText: InputEditText, view: View?, isFocused: Boolean) {
        when {
            isFocused -> eventListener?.invoke(IndexedValidateField(passengerIndex, FieldName.Email))
            editText.text.isNotNullOrEmpty() -> eventListener?.invoke(ValidateFieldItem(passengerIndex, FieldName.Email))
        }
    }

    /**
     * Each text change dispatches the raw text, which is null when the editable is null. Focus
     * changes go through the phone and email handlers.
     */
    private fun setupPhoneAndEmailFields() {
        with(ui.passengerContact.phoneNumber.editText) {
            addTextChangedListener(afterTextChanged = { editable -> eventListener?.invoke(IndexedPhone(passengerIndex, editable?.toString())) })
            setOnFocusChangeListener { view, isFocused -> onPhoneFocusChanged(this, view, isFocused) }
        }
        with(ui.passengerContact.email.editText) {
            addTextChangedListener(afterTextChanged = { editable -> eventListener?.invoke(EmailChangeAction(passengerIndex, editable?.toString())) })
            setOnFocusChangeListener { view, isFocused -> onEmailFocusChanged(this, view, isFocused) }
        }
    }

    /**
     * A country change dispatches CountryChangeAction. The how-to-select-document button is shown
     * only when the new country's alpha-2 code matches Russia and a document is required, and a
     * null country hides it. A null document type dispatches nothing, and a null editable in the
     * number watcher is skipped.
     */
    private fun setupDocumentListeners() {
        ui.documentTypeSelector.setOnClickListener(::onSelectDocumentClick)
        ui.countrySelector.setOnClickListener(::onCountrySelectClick)
        ui.countrySelector.onCountryChanged = {
            eventListener?.invoke(CountryChangeAction(passengerIndex, it))
            ui.buttonShowHowSelectDoc.isVisible =
                it != null && CountryCode.isEqual(it.countryISOAlpha2, CountryCodes.russia) && isDocumentRequired
        }
        ui.documentTypeSelector.onDocumentTypeChanged = { type ->
            type?.let { eventListener?.invoke(DocumentTypeItem(passengerIndex, it)) }
        }
        ui.isPassportExpiredToggle.setOnCheckedChangeListener(::onPassportExpiredToggled)
        with(ui.passengerPassportNumber.editText) {
            addTextChangedListener(
                afterTextChanged = { s: Editable? ->
                    s?.toString()?.let {
                        eventListener?.invoke(
                            DocumentNumberChangeAction(
                                passengerIndex,
                                it
                            )
                        )
                    }
                }
            )
            setOnFocusChangeListener { view, isFocused ->
                onDocumentNumberFocusChanged(this, view, isFocused)
            }
        }
        ui.passportExpirationSelector.onDateChanged = {
            eventListener?.invoke(ExpirationDateAction(passengerIndex, it))
        }
    }

    /**
     * Gaining focus also clears the number error locally, so the stale message goes away while the
     * user edits.
     */
    private fun onDocumentNumberFocusChanged(editText: InputEditText, view: View?, isFocused: Boolean) {
        when {
            isFocused -> {
                eventListener?.invoke(IndexedValidateField(passengerIndex, FieldName.DocumentNumber))
                showDocumentNumberError(null)
            }
            // Losing focus asks for validation only when the field holds text; an empty field is
            // left as it is.
            editText.text.isNotNullOrEmpty() -> eventListener?.invoke(ValidateFieldItem(passengerIndex, FieldName.DocumentNumber))
        }
    }

    /**
     * Only reports the new checked state; the expiry enabled state here changes when
     * isExpirationDateDisabledToggleChecked is set again.
     */
    private fun onPassportExpiredToggled(checkBox: CompoundButton?, isChecked: Boolean) {
        eventListener?.invoke(ExpirationToggleAction(passengerIndex, isChecked))
    }

    /**
     * Runs in init and at the end of each bind, so the name inputs show only their labels.
     */
    private fun clearPlaceholders() {
        uiFullName.etPassengerLastName.placeHolder = null
        uiFullName.etPassengerFirstName.placeHolder = null
        uiFullName.etPassengerMiddleName.placeHolder = null
    }

    /**
     * The action carries a callback that writes countryOfOrigin, whose observer pushes the chosen
     * country into the selector.
     */
    private fun onCountrySelectClick(view: View) {
        eventListener?.invoke(CountryUpdateAction { country: Country -> countryOfOrigin = country })
    }

    private fun onSelectDocumentClick(view: View) {
        hideKeyboardFromView()
        eventListener?.invoke(PassengerIndexAction(passengerIndex))
    }

    /**
     * Each name field passes isRestrictedNameSymbol to addFilteredTextWatcher and dispatches its
     * own action with the resulting text. Focus changes route to the matching validation handler.
     */
    private fun setupNameListeners() {
        uiFullName.etPassengerFirstName.editText.addFilteredTextWatcher(
            ::isRestrictedNameSymbol
        ) { eventListener?.invoke(FirstNameAction(passengerIndex, it)) }
        uiFullName.etPassengerFirstName.editText.setOnFocusChangeListener { view, isFocused ->
            onFirstNameFocusChanged(uiFullName.etPassengerFirstName.editText, view, isFocused)
        }

        uiFullName.etPassengerLastName.editText.addFilteredTextWatcher(
            ::isRestrictedNameSymbol
        ) { eventListener?.invoke(IndexedLastName(passengerIndex, it)) }
        uiFullName.etPassengerLastName.editText.setOnFocusChangeListener { view, isFocused ->
            onLastNameFocusChanged(uiFullName.etPassengerLastName.editText, view, isFocused)
        }

        uiFullName.etPassengerMiddleName.editText.addFilteredTextWatcher(
            ::isRestrictedNameSymbol
        ) { eventListener?.invoke(IndexedMiddleName(passengerIndex, it)) }
        uiFullName.etPassengerMiddleName.editText.setOnFocusChangeListener { view, isFocused ->
            onMiddleNameFocusChanged(uiFullName.etPassengerMiddleName.editText, view, isFocused)
        }
        // Wires the no-middle-name toggle to onNoMiddleNameToggled, which reports its inverted
        // state.
        uiFullName.noMiddleNameToggle.setOnCheckedChangeListener(::onNoMiddleNameToggled)
    }

    private fun onNoMiddleNameToggled(compoundButton: CompoundButton, b: Boolean) {
        // Мы работаем с инверсией
        val toggleNoMiddleName = b.not()
        // A checked toggle sends false, and an unchecked toggle sends true.
        eventListener?.invoke(MiddleNameAction(passengerIndex, toggleNoMiddleName))
    }

    /**
     * Gaining focus dispatches IndexedValidateField for the first name; losing it with text
     * dispatches ValidateFieldItem.
     */
    private fun onFirstNameFocusChanged(view: InputEditText, v: View?, isFocused: Boolean) {
        when {
            isFocused -> eventListener?.invoke(IndexedValidateField(passengerIndex, FieldName.FirstName))
            view.text.isNotNullOrEmpty() -> eventListener?.invoke(ValidateFieldItem(passengerIndex, FieldName.FirstName))
        }
    }

    /**
     * Same focus rule, applied to the last name field.
     */
    private fun onLastNameFocusChanged(view: InputEditText, v: View?, isFocused: Boolean) {
        when {
            isFocused -> eventListener?.invoke(IndexedValidateField(passengerIndex, FieldName.LastName))
            view.text.isNotNullOrEmpty() -> eventListener?.invoke(ValidateFieldItem(passengerIndex, FieldName.LastName))
        }
    }

    /**
     * Same focus rule, applied to the middle name field.
     */
    private fun onMiddleNameFocusChanged(view: InputEditText, v: View?, isFocused: Boolean) {
        when {
            isFocused -> eventListener?.invoke(IndexedValidateField(passengerIndex, FieldName.MiddleName))
            view.text.isNotNullOrEmpty() -> eventListener?.invoke(ValidateFieldItem(passengerIndex, FieldName.MiddleName))
        }
    }

    private fun setImeOption(state: MiddleNameViewState?) {
        // The middle name is the last input only when it is both presented and removable, which is
        // exactly when showMiddleName makes it visible. A null state counts as false.
        val isLastFieldInFlow = state?.let { it.isCanBeRemoved() && it.isMiddleNamePresented() } ?: false
        when {
            isLastFieldInFlow -> {
                uiFullName.etPassengerFirstName.editText.imeOptions = EditorInfo.IME_ACTION_NEXT
                // The middle-name IME option is set only in this branch; in the other branch the
                // middle name field is hidden.
                uiFullName.etPassengerMiddleName.editText.imeOptions = EditorInfo.IME_ACTION_DONE
            }
            else -> uiFullName.etPassengerFirstName.editText.imeOptions = EditorInfo.IME_ACTION_DONE
        }
    }

    /**
     * A null gender clears the radio selection and returns early.
     */
    internal fun setSelectedGender(gender: Gender?) {
        if (gender == null) {
            ui.genderSection.passengerGenderSelector.clearCheck()
            return
        }
        // Both buttons are written, so switching from male to female unchecks male as well.
        ui.genderSection.radioBtnMale.isChecked = gender == Gender.MALE
        ui.genderSection.radioBtnFemale.isChecked = gender == Gender.FEMALE
    }

    // Заполняет поля данными пассажира, не отправляя события
    private fun dispatchPassengerState(traveller: Traveller, country: Country?) {
        val fillFields: () -> Unit = {
            countryOfOrigin = country
            documentNumber = traveller.documentNumber
            firstName = traveller.firstName
            lastName = traveller.lastName
            birthdate = traveller.birthdate?.date
            gender = traveller.gender
            expirationDate = traveller.expirationDate?.date
        }
        // Country, document number, names, birthdate, gender and expiry are all written inside
        // runWithoutListener, so none of these writes dispatches an action.
        runWithoutListener(fillFields)
    }

    private fun applyNameFilters() {
        val filters = with(uiFullName) {
            // The same filter array instance is assigned to all three name fields.
            context.getAllCapsFilters() as Array<InputFilter>
        }
        uiFullName.etPassengerFirstName.editText.filters = filters
        uiFullName.etPassengerLastName.editText.filters = filters
        uiFullName.etPassengerMiddleName.editText.filters = filters
    }
}
