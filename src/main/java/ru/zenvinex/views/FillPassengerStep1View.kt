/*
 * Renders one passenger's booking-form card: names, identity document, country, birthdate, gender,
 * contacts and a TelmeRo selector. bindItem stores the item's index and action callback, then
 * pushes the item's data into observable properties and views. Widget listeners report user edits
 * through that callback as PassengerFormAction values, most of them tagged with the index. Code
 * that writes text fields goes through runSilently, which detaches the callback so those writes
 * are not reported. refreshDocumentFields recomputes the document block from documentType,
 * isDocumentRequired, hasExpirationDate and isEditable, so all four must be set before its last
 * call for the result to be final.
 */
package ru.zenvinex.views

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.card.MaterialCardView
import countries.hasDocumentSelectionHelp
import inputfilters.DocumentNumberInputFilter
import java.util.Date
import java.util.Locale
import kotlin.properties.Delegates
import passengerform.BirthdateChanged
import passengerform.CountryChanged
import passengerform.DocumentNumberChanged
import passengerform.DocumentTypeChanged
import passengerform.DocumentTypeClicked
import passengerform.EmailChanged
import passengerform.ExpirationDateChanged
import passengerform.FieldFocusLost
import passengerform.FieldFocused
import passengerform.FillFromNotebookClicked
import passengerform.FirstNameChanged
import passengerform.GenderChanged
import passengerform.HasExpirationDateChanged
import passengerform.HasMiddleNameChanged
import passengerform.LastNameChanged
import passengerform.MiddleNameChanged
import passengerform.TelmeRoClicked
import passengerform.PassengerFormAction
import passengerform.PassengerFormItem
import passengerform.PhoneChanged
import passengerform.WarningLinkClicked
import passengersession.IdentityDocumentType
import passengersession.Passenger
import passengerstate.MiddleNameViewState
import passengerstate.PassengerContactViewState
import passengerui.birthdateErrorMessage
import passengerui.documentNumberErrorMessage
import passengerui.documentTypeErrorMessage
import passengerui.emptyNameErrorMessage
import passengerui.expirationDateErrorMessage
import passengerui.hasExpirationDateField
import passengerui.invalidSymbolsErrorMessage
import passengerui.isExpirationOptional
import passengerui.labelSuffixRes
import passengerui.nameLengthErrorMessage
import passengerui.numberLabelRes
import phoneformat.formatPhone
import res.R
import ru.zenvinex.api.booking.model.milarex.TelmeRo
import ru.zenvinex.app.databinding.PassengerFullNameMergeBinding
import ru.zenvinex.app.databinding.ViewFillPassengerStep1Binding
import ru.zenvinex.core.android.views.InputEditText
import ru.zenvinex.core.android.views.TextInputView
import ru.zenvinex.core.main.model.Country
import ru.zenvinex.core.main.model.Gender
import ru.zenvinex.core.main.utils.hasContent
import uitext.UiText
import uitextutils.resolve
import validation.BirthdateError
import validation.DocumentNumberError
import validation.DocumentTypeError
import validation.EmailError
import validation.EmptyNameError
import validation.ExpirationDateError
import validation.GenderError
import validation.InvalidSymbolsError
import validation.NameLengthError
import ru.zenvinex.views.PassengerField
import validation.PhoneError
import validation.ValidationError
import viewdelegates.ViewDelegates
import viewutils.KeyActionListener
import viewutils.dimensionPx
import viewutils.hideKeyboard
import viewutils.isLocaleAllCapsSupported
import viewutils.nameInputFilters
import viewutils.observeText

/**
 * The layout is inflated into the card itself in init, so the views reached through the bindings
 * exist only after construction.
 */
class FillPassengerStep1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Each listener reads this when it fires, not when it was registered, so rebinding the card to
     * another item sends all later actions with the new index.
     */
    private var passengerId = 0

    /**
     * Null before the first bind and while runSilently runs; every sender uses a safe call, so an
     * action raised at those moments is dropped.
     */
    private var actionListener: ((PassengerFormAction) -> Unit)? = null

    /**
     * Last middle-name state pushed to the views; the middleNameState observer compares against it
     * so an equal state is not applied again.
     */
    private var appliedMiddleNameState: MiddleNameViewState? = null

    /**
     * Last contact state pushed to the views, compared the same way by the contactState observer.
     */
    private var appliedContactState: PassengerContactViewState? = null

    /**
     * Keeps bindListeners from adding a second TextWatcher or listener to the same views on
     * rebind; the name watchers need no guard because setupInputs runs only from init.
     */
    private var listenersBound = false

    /**
     * Only a real change walks the views through applyEnabledState; refreshDocumentFields also
     * reads this value when deciding whether the expiration date can be edited.
     */
    var isEditable: Boolean by Delegates.observable(true) { _, old, new ->
        if (old != new) {
            applyEnabledState(new)
        }
    }

    /**
     * Unlike most properties here, the observer runs on every assignment, even one equal to the
     * old value.
     */
    var title: String by Delegates.observable(context.getString(R.string.passenger_default_title)) { _, _, new ->
        ui.name.text = new
    }

    var subTitle: String? by Delegates.observable(null) { _, _, new ->
        ui.subtitle.text = new
    }

    /**
     * Backed by the document number input; the delegate hands its write to runSilently, so setting
     * it from code sends no DocumentNumberChanged.
     */
    var documentNumber: String by ViewDelegates.inputText("", lazy { ui.passengerPassportNumber }) { runSilently(it) }

    /**
     * Refreshes the document block on every assignment, equal or not; bindItem sets this before
     * bindPassenger because the help button's visibility there reads it.
     */
    var isDocumentRequired: Boolean by Delegates.observable(true) { _, _, _ ->
        refreshDocumentFields()
    }

    /**
     * Only a change reaches the selector; labelWithSuffix reads this value to decide whether the
     * passport suffix applies.
     */
    var countryOfOrigin: Country? by Delegates.observable(null) { _, old, new ->
        if (old != new) {
            ui.countrySelector.setCountry(new)
        }
    }

    /**
     * Every assignment relabels the number field, recomputes the expiration widgets and, through
     * updateLabels, the name labels, whose suffix depends on the type.
     */
    var documentType: IdentityDocumentType by Delegates.observable(IdentityDocumentType.PASSPORT_RU_INTERNATIONAL) { _, _, _ ->
        refreshDocumentFields()
    }

    /**
     * The three name properties write their inputs silently, like documentNumber, so setting them
     * sends no FirstNameChanged, LastNameChanged or MiddleNameChanged.
     */
    var firstName: String by ViewDelegates.inputText("", lazy { uiFullName.etPassengerFirstName }) { runSilently(it) }

    var lastName: String by ViewDelegates.inputText("", lazy { uiFullName.etPassengerLastName }) { runSilently(it) }

    var middleName: String by ViewDelegates.inputText("", lazy { uiFullName.etPassengerMiddleName }) { runSilently(it) }

    /**
     * Phone and email are written this way from updateContactVisibility, so filling them from a
     * bound item sends no PhoneChanged or EmailChanged.
     */
    var phoneNumber: String by ViewDelegates.inputText("", lazy { ui.passengerContact.phoneNumber }) { runSilently(it) }

    var email: String by ViewDelegates.inputText("", lazy { ui.passengerContact.email }) { runSilently(it) }

    /**
     * Compares against appliedMiddleNameState rather than the old value, then stores the state
     * that updateMiddleNameState applied; a null state hides the middle-name row.
     */
    var middleNameState: MiddleNameViewState? by Delegates.observable(null) { _, _, new ->
        if (appliedMiddleNameState != new) {
            appliedMiddleNameState = updateMiddleNameState()
        }
    }

    /**
     * A null state, or one whose isVisible is false, hides the contact block and blanks phone and
     * email.
     */
    var contactState: PassengerContactViewState? by Delegates.observable(null) { _, _, new ->
        if (appliedContactState != new) {
            appliedContactState = updateContactVisibility()
        }
    }

    var isUkraineWarningInfoVisible: Boolean by Delegates.observable(false) { _, old, new ->
        if (old != new) {
            ui.warningInfoView.isVisible = new
        }
    }

    /**
     * Pushes the date into the birthdate picker only on change; dates the user picks come back as
     * BirthdateChanged, registered in bindListeners.
     */
    var birthdate: Date? by Delegates.observable(null) { _, old, new ->
        if (old != new) {
            ui.bdateInputView.setDate(new)
        }
    }

    /**
     * Only real changes reach setSelectedGender, which leaves the buttons untouched for UNKNOWN.
     */
    var gender: Gender by Delegates.observable(Gender.UNKNOWN) { _, old, new ->
        if (old != new) {
            setSelectedGender(new)
        }
    }

    var expirationDate: Date? by Delegates.observable(null) { _, old, new ->
        if (old != new) {
            with(ui.passportExpirationSelector) {
                setDate(new)
                // Besides the date, re-derives the picker's visibility with the same rule
                // refreshDocumentFields uses, so a new date cannot leave the picker shown for a
                // type without an expiration field.
                isVisible = isDocumentRequired && hasExpirationDateField(documentType)
            }
        }
    }

    var hasExpirationDate: Boolean by Delegates.observable(false) { _, old, new ->
        if (old != new) {
            with(ui.isPassportExpiredToggle) {
                isVisible = isExpirationOptional(documentType)
                // The toggle is checked when the document has no expiration date and the type
                // makes expiration optional; for example, false with an optional type gives a
                // visible, checked toggle.
                isChecked = !new && isExpirationOptional(documentType)
            }
        }
    }

    var telmeRo: TelmeRo? by Delegates.observable(null) { _, old, new ->
        if (old != new) {
            ui.telmeRoSelector.telmeRo = new
        }
    }

    /**
     * Applied on every assignment; bindPassenger also sets the selector's visibility straight from
     * the passenger.
     */
    var isTelmeRoAvailable: Boolean by Delegates.observable(false) { _, _, new ->
        ui.telmeRoSelector.isVisible = new
    }

    /**
     * False maps to GONE rather than INVISIBLE, so the hidden button takes no space.
     */
    var isAddingFromNotebookAvailable: Boolean by Delegates.observable(false) { _, old, new ->
        if (old != new) {
            ui.fillPassengerFromNotebook.visibility = if (new) View.VISIBLE else View.GONE
        }
    }

    /**
     * Bound to the card itself; both bindings may only be read after init has inflated the layout.
     */
    private val ui by viewBinding(ViewFillPassengerStep1Binding::bind)
    /**
     * Binds the full-name merge layout found under the passenger_full_name view.
     */
    private val uiFullName by viewBinding(PassengerFullNameMergeBinding::bind, R.id.passenger_full_name)

    /**
     * Passes straight through to the document-help button; no copy of the callback is kept on the
     * card.
     */
    var onChangedVisibilitySelectDocSheet: ((Boolean) -> Unit)?
        get() = ui.buttonShowHowSelectDoc.onChangedVisibilitySheet
        set(value) {
            ui.buttonShowHowSelectDoc.onChangedVisibilitySheet = value
        }

    init {
        View.inflate(context, R.layout.view_fill_passenger_step1, this)

        with(uiFullName) {
            // Each card gives its three name inputs ids from View.generateViewId(), so several
            // cards in one hierarchy do not share these ids.
            etPassengerFirstName.id = View.generateViewId()
            // The input type only hints capitals to the keyboard; it does not change text that is
            // typed or pasted.
            etPassengerFirstName.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS

            etPassengerLastName.id = View.generateViewId()
            etPassengerLastName.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS

            etPassengerMiddleName.id = View.generateViewId()
            etPassengerMiddleName.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        }

        // The same pixel radius, read from a dimension resource, goes on all four corners.
        val cornerSize = dimensionPx(R.dimen.passenger_card_corner_radius)
        shapeAppearanceModel = shapeAppearanceModel.toBuilder().setAllCornerSizes(cornerSize).build()

        // Installs the name filters and name watchers once here; the other listeners wait for
        // bindListeners.
        setupInputs()
    }

    fun bindItem(item: PassengerFormItem) {
        // Every action sent below is tagged with this id, except TelmeRoClicked, which carries
        // the card and a callback instead.
        passengerId = item.id.index
        // Stored before any property below is set, so writes during this bind that are not wrapped
        // in runSilently already reach the new callback.
        actionListener = item.onAction

        telmeRo = item.passenger.telmeRo
        middleNameState = MiddleNameViewState(
            item.isMiddleNameAvailable,
            item.passenger.document.hasMiddleName,
            item.passenger.document.middleName,
        )
        contactState = PassengerContactViewState(
            item.isContactVisible,
            formatPhone(item.passenger.contacts.phone),
            item.passenger.contacts.email.value,
        )
        isUkraineWarningInfoVisible = item.isUkraineWarningInfoVisible

        isDocumentRequired = item.isDocumentRequired
        title = item.title.resolve(context)
        subTitle = item.subtitle?.resolve(context)

        // Needs isDocumentRequired set first: it shows the document-help button only when a
        // document is required and the passenger's country code has selection help.
        bindPassenger(item.passenger, item.country)

        // Registered after bindPassenger, so on the first bind the initial number, toggle and date
        // values are written before the document and contact listeners exist.
        bindListeners()

        // Writes the view directly instead of going through isAddingFromNotebookAvailable.
        ui.fillPassengerFromNotebook.isVisible = item.isAddingFromNotebookAvailable
        // A document that is not required never counts as having an expiration date; for example,
        // hasExpirationDate true with isDocumentRequired false stores false.
        hasExpirationDate = item.passenger.document.hasExpirationDate && item.isDocumentRequired
        countryOfOrigin = item.country
        documentType = item.passenger.document.type
        // Runs again once country, expiration flag and type are all set, so the number label,
        // expiration widgets and name-label suffixes match the final combination.
        refreshDocumentFields()

        // Errors go last, and every field, including fields absent from the map, is set to the
        // item's current errors.
        showValidationErrors(item.validationErrors)

        // International items get placeholder hints in the three name inputs; for other items the
        // hints are cleared.
        setFullNamePlaceholderVisibility(item.isInternational)
    }

    private fun bindListeners() {
        // Each listener below reads passengerId and actionListener when it fires, so later binds
        // only have to update those two fields.
        if (listenersBound) return
        listenersBound = true
        setupDocumentWatchers()

        setupContactWatchers()

        ui.fillPassengerFromNotebook.setOnClickListener {
            onFillFromNotebookClick(it)
        }

        // Only the link tagged find sends an action; any other tag in the linked text is ignored.
        ui.warningInfoView.setLinkedText(R.string.passenger_accident_warning) { link ->
            if (link == "find") {
                actionListener?.invoke(
                    WarningLinkClicked(passengerId, UiText.fromRes(R.string.passenger_accident_link_to_find_out))
                )
            }
        }

        ui.bdateInputView.setOnDateChanged { date ->
            actionListener?.invoke(BirthdateChanged(passengerId, date))
        }

        // The listener ignores its arguments and reads the checked id again through
        // selectedGender.
        ui.genderContainer.passengerGenderSelector.setOnCheckedChangeListener { _, _ ->
            onGenderChecked()
        }

        ui.telmeRoSelector.setOnClickListener {
            onTelmeRoClick(it)
        }
    }

    /**
     * Hides the keyboard before asking the host to open the notebook.
     */
    private fun onFillFromNotebookClick(@Suppress("UNUSED_PARAMETER") view: View) {
        hideKeyboard()
        actionListener?.invoke(FillFromNotebookClicked(passengerId))
    }

    private fun onGenderChecked() {
        val selectedGender = ui.genderContainer.passengerGenderSelector.selectedGender()
        actionListener?.invoke(GenderChanged(passengerId, selectedGender))
    }

    /**
     * Sends the card currently shown in the selector and a callback, with no passengerId.
     */
    private fun onTelmeRoClick(@Suppress("UNUSED_PARAMETER") view: View) {
        hideKeyboard()
        // The callback writes back through the telmeRo property, whose observer updates the
        // selector only when the card differs.
        actionListener?.invoke(TelmeRoClicked(ui.telmeRoSelector.telmeRo) { card -> telmeRo = card })
    }

    /**
     * Covers the card's inputs; the birthdate and expiration pickers go through setDateEnabled,
     * and the expiration date also follows the no-expiration toggle.
     */
    private fun applyEnabledState(enabled: Boolean) {
        with(ui) {
            fillPassengerFromNotebook.isEnabled = enabled
            countrySelector.isEnabled = enabled
            documentTypeSelector.isEnabled = enabled
            passengerPassportNumber.isEnabled = enabled
            isPassportExpiredToggle.isEnabled = enabled
            uiFullName.run {
                etPassengerLastName.isEnabled = enabled
                etPassengerFirstName.isEnabled = enabled
                etPassengerMiddleName.isEnabled = enabled
                middleNameHelper.isEnabled = enabled
                noMiddleNameToggle.isEnabled = enabled
            }
            genderContainer.passengerGenderSelector.isEnabled = enabled
            passengerContact.isEnabled = enabled
            telmeRoSelector.isEnabled = enabled
        }

        updateExpirationDateEnabled(enabled)
        ui.bdateInputView.setDateEnabled(enabled)
    }

    /**
     * Reads the type from the selector widget, not from documentType; with no type selected there,
     * the date simply follows enabled.
     */
    private fun updateExpirationDateEnabled(enabled: Boolean) {
        val selectedDocumentType = ui.documentTypeSelector.documentType
        // For a type where expiration is optional, the date can be edited only while the
        // no-expiration toggle is unchecked and the card is editable.
        if (selectedDocumentType != null && isExpirationOptional(selectedDocumentType)) {
            /* date may be not editable */
            ui.passportExpirationSelector.setDateEnabled(!ui.isPassportExpiredToggle.isChecked && enabled)
            return
        }
        ui.passportExpirationSelector.setDateEnabled(enabled)
    }

    /**
     * Hiding also clears the text and unchecks the no-middle-name toggle, so a hidden middle name
     * leaves no old input behind.
     */
    private fun hideMiddleName() {
        with(uiFullName) {
            etPassengerMiddleName.isGone = true
            noMiddleNameToggle.isGone = true

            etPassengerMiddleName.editText.setText(null)
            noMiddleNameToggle.isChecked = false
        }
    }

    /* Runs the action with the action listener detached, so the changes are not reported. */
    private fun runSilently(action: () -> Unit) {
        // The previous listener is put back afterwards, so nested calls work: the inner call saves
        // null and restores null, and the outer call restores the real callback.
        val handler = actionListener
        actionListener = null
        action()
        actionListener = handler
    }

    private fun showMiddleName(state: MiddleNameViewState) {
        with(uiFullName) {
            etPassengerMiddleName.isVisible = state.hasMiddleName
            // The toggle is the inverse of hasMiddleName; for example, hasMiddleName false hides
            // the input, checks the toggle and clears the text.
            noMiddleNameToggle.isChecked = !state.hasMiddleName
            noMiddleNameToggle.isGone = false

            if (!state.hasMiddleName) {
                etPassengerMiddleName.editText.setText(null)
            }

            // Written through the property, so the state's value reaches the input without a
            // MiddleNameChanged action.
            this@FillPassengerStep1View.middleName = state.middleName
        }
    }

    /**
     * Reads the property instead of taking a parameter; the observer calls it after the new value
     * is stored and keeps the return value as appliedMiddleNameState.
     */
    private fun updateMiddleNameState(): MiddleNameViewState? {
        val state = middleNameState
        if (state != null && state.isAvailable)
            showMiddleName(state)
        else
            hideMiddleName()
        // Runs after the show or hide decision, so the first name's IME action matches whether the
        // middle-name input is in use.
        setImeOption(state)
        return state
    }

    /**
     * Returns the state it applied so the observer can record it in appliedContactState.
     */
    private fun updateContactVisibility(): PassengerContactViewState? {
        val state = contactState
        val isContactVisible = state?.isVisible == true
        ui.passengerContact.isVisible = isContactVisible
        // The bottom spacer shows only when the contact block is hidden, so one of the two is
        // always shown.
        ui.bottomSpace.isVisible = !isContactVisible
        phoneNumber = state?.phone ?: ""
        email = state?.email ?: ""
        return state
    }

    private fun setFullNamePlaceholderVisibility(visibility: Boolean) {
        when {
            visibility -> {
                uiFullName.etPassengerLastName.setPlaceHolder(resources.getString(R.string.passenger_last_name_placeholder))
                uiFullName.etPassengerFirstName.setPlaceHolder(resources.getString(R.string.passenger_first_name_placeholder))
                uiFullName.etPassengerMiddleName.setPlaceHolder(resources.getString(R.string.passenger_middle_name_placeholder))
            }
            else -> {
                uiFullName.etPassengerLastName.setPlaceHolder(null)
                uiFullName.etPassengerFirstName.setPlaceHolder(null)
                uiFullName.etPassengerMiddleName.setPlaceHolder(null)
            }
        }
    }

    private fun setImeOption(state: MiddleNameViewState?) {
        // First name offers Next only when the middle name is available and in use, and the middle
        // name then ends input with Done; otherwise first name gets Done and the middle name's
        // option is left as it was.
        if (state != null && state.hasMiddleName && state.isAvailable) {
            uiFullName.etPassengerFirstName.editText.imeOptions = EditorInfo.IME_ACTION_NEXT
            uiFullName.etPassengerMiddleName.editText.imeOptions = EditorInfo.IME_ACTION_DONE
        } else {
            uiFullName.etPassengerFirstName.editText.imeOptions = EditorInfo.IME_ACTION_DONE
        }
    }

    /**
     * Any checked id other than the two gender buttons, including no selection, maps to UNKNOWN.
     */
    private fun SegmentedControl.selectedGender(): Gender {
        return when (checkedRadioButtonId) {
            R.id.gender_male -> Gender.MALE
            R.id.gender_female -> Gender.FEMALE
            else -> Gender.UNKNOWN
        }
    }

    /**
     * Base label plus an optional suffix chosen by documentType; for PASSPORT with a country other
     * than Ukraine, or with no suffix resource, only the base label is returned, otherwise the
     * label, one space and the suffix text.
     */
    private fun labelWithSuffix(@StringRes labelRes: Int): String {
        /* no suffix for the passport unless the country is Ukraine */
        val suffix = labelSuffixRes(documentType)
            .takeUnless { documentType == IdentityDocumentType.PASSPORT && !Country.isUkraine(countryOfOrigin) }
            ?.let { " " + ui.root.context.getString(it) }
            ?: ""
        return ui.root.context.getString(labelRes) + suffix
    }

    /**
     * Called only from refreshDocumentFields, so a change to countryOfOrigin alone does not
     * relabel the name fields.
     */
    private fun updateLabels() {
        with(uiFullName) {
            etPassengerLastName.setLabel(labelWithSuffix(R.string.passenger_last_name))
            etPassengerFirstName.setLabel(labelWithSuffix(R.string.passenger_first_name))
            etPassengerMiddleName.setLabel(labelWithSuffix(R.string.passenger_middle_name))
        }
    }

    fun showValidationErrors(validationErrors: Map<PassengerField, ValidationError>) {
        // Walks every PassengerField, not just the map's keys, so a field missing from the map has
        // its error cleared; a safe cast treats an error of the wrong class as no error, and
        // fields without a branch are left as they are.
        PassengerField.entries.forEach { field ->
            when (field) {
                PassengerField.Birthdate -> showBirthdateError(validationErrors[field] as? BirthdateError)
                PassengerField.DocumentType -> showDocumentTypeError(validationErrors[field] as? DocumentTypeError)
                PassengerField.DocumentNumber -> showDocumentNumberError(validationErrors[field] as? DocumentNumberError)
                PassengerField.ExpirationDate -> showExpirationDateError(validationErrors[field] as? ExpirationDateError)
                PassengerField.FirstName -> showNameError(uiFullName.etPassengerFirstName, validationErrors[field])
                PassengerField.LastName -> showNameError(uiFullName.etPassengerLastName, validationErrors[field])
                PassengerField.MiddleName -> showNameError(uiFullName.etPassengerMiddleName, validationErrors[field])
                PassengerField.Gender -> showGenderError(validationErrors[field] as? GenderError)
                PassengerField.Phone -> showPhoneError(validationErrors[field] as? PhoneError)
                PassengerField.Email -> showEmailError(validationErrors[field] as? EmailError)
                else -> Unit
            }
        }
    }

    /**
     * An empty string clears the picker's error; every error helper below follows the same rule.
     */
    private fun showBirthdateError(error: BirthdateError?) {
        ui.bdateInputView.setError(
            when {
                error != null -> context.getString(birthdateErrorMessage(error))
                else -> ""
            }
        )
    }

    private fun showDocumentNumberError(error: DocumentNumberError?) {
        ui.passengerPassportNumber.setError(
            when {
                error != null -> context.getString(documentNumberErrorMessage(error))
                else -> ""
            }
        )
    }

    private fun showExpirationDateError(error: ExpirationDateError?) {
        ui.passportExpirationSelector.setError(
            when {
                error != null -> context.getString(expirationDateErrorMessage(error))
                else -> ""
            }
        )
    }

    private fun showEmailError(error: EmailError?) {
        // The when has no else branch, so a new EmailError case will not compile until it gets a
        // message here; showPhoneError works the same way.
        ui.passengerContact.email.setError(
            when (error) {
                EmailError.Invalid -> context.getString(R.string.error_invalid_email)
                null -> ""
            }
        )
    }

    private fun showGenderError(error: GenderError?) {
        // Only NotSelected shows the error label; null or any other GenderError hides it.
        ui.genderContainer.labelErrorText.isVisible = error == GenderError.NotSelected
    }

    private fun showPhoneError(error: PhoneError?) {
        ui.passengerContact.phoneNumber.setError(
            when (error) {
                PhoneError.Invalid -> context.getString(R.string.error_invalid_phone)
                null -> ""
            }
        )
    }

    private fun showNameError(view: TextInputView, error: ValidationError?) {
        // The three specific name error classes get their own messages, null clears the error, and
        // any other ValidationError falls back to the generic invalid-name text.
        view.setError(
            when (error) {
                is EmptyNameError -> context.getString(emptyNameErrorMessage(error))
                is InvalidSymbolsError -> context.getString(invalidSymbolsErrorMessage(error))
                is NameLengthError -> context.getString(nameLengthErrorMessage(error))
                null -> ""
                else -> context.getString(R.string.error_invalid_name)
            }
        )
    }

    private fun showDocumentTypeError(error: DocumentTypeError?) {
        ui.documentTypeSelector.setError(
            when {
                error != null -> context.getString(documentTypeErrorMessage(error))
                else -> ""
            }
        )
    }

    private fun setSelectedGender(gender: Gender?) {
        when {
            // Null and UNKNOWN leave both buttons as they are, so an unset gender never clears a
            // choice already shown.
            gender != null && gender != Gender.UNKNOWN -> {
                ui.genderContainer.genderMale.isChecked = gender == Gender.MALE
                ui.genderContainer.genderFemale.isChecked = gender == Gender.FEMALE
            }
            else -> {
            }
        }
    }

    private fun bindPassenger(passenger: Passenger?, country: Country?) {
        val countryCode = passenger?.document?.countryCode
        // A null passenger or a null country code hides the help button.
        ui.buttonShowHowSelectDoc.isVisible =
            countryCode != null && hasDocumentSelectionHelp(countryCode) && isDocumentRequired

        // Setting the type through the property runs refreshDocumentFields with the current
        // isDocumentRequired and hasExpirationDate; bindItem sets the expiration flag later and
        // refreshes again.
        if (passenger != null) {
            documentType = passenger.document.type
        }
        with(ui) {
            // Checked means no expiration date, the same meaning refreshDocumentFields uses; with
            // no passenger the toggle ends up unchecked.
            isPassportExpiredToggle.isChecked = passenger?.document?.hasExpirationDate == false
            // Text writes are wrapped so the document number and name watchers stay quiet; the
            // date pickers and the toggle are set directly.
            runSilently { passengerPassportNumber.setText(passenger?.document?.number ?: "") }
            passportExpirationSelector.setDate(passenger?.document?.expirationDate)
            runSilently { uiFullName.etPassengerLastName.setText(passenger?.lastName ?: "") }
            runSilently { uiFullName.etPassengerFirstName.setText(passenger?.firstName ?: "") }
            bdateInputView.setDate(passenger?.birthdate)

            setSelectedGender(passenger?.gender)
            // Visibility comes from the passenger here, separately from the isTelmeRoAvailable
            // property.
            telmeRoSelector.isVisible = passenger?.isTelmeRoAvailable ?: false
            telmeRoSelector.telmeRo = passenger?.telmeRo

            countrySelector.setCountry(country)
        }
    }

    /**
     * Each call builds a new filter set from the context and puts it on all three name inputs.
     */
    private fun applyNameFilters() {
        val filters = nameInputFilters(context)
        with(uiFullName) {
            etPassengerFirstName.editText.setFilters(filters)
            etPassengerLastName.editText.setFilters(filters)
            etPassengerMiddleName.editText.setFilters(filters)
        }
    }

    private fun setupInputs() {
        applyNameFilters()

        // One listener is shared by the three name inputs and applies the name filters again
        // whenever it fires.
        val keyListener = KeyActionListener { applyNameFilters() }
        uiFullName.etPassengerLastName.editText.setOnKeyListener(keyListener)
        uiFullName.etPassengerFirstName.editText.setOnKeyListener(keyListener)
        uiFullName.etPassengerMiddleName.editText.setOnKeyListener(keyListener)

        // Document numbers are upper-cased first, with a fixed English locale when
        // isLocaleAllCapsSupported allows the locale-taking constructor, and then passed through
        // DocumentNumberInputFilter.
        ui.passengerPassportNumber.editText.setFilters(when {
            isLocaleAllCapsSupported() -> arrayOf<InputFilter>(InputFilter.AllCaps(Locale.ENGLISH), DocumentNumberInputFilter())
            else -> arrayOf<InputFilter>(InputFilter.AllCaps(), DocumentNumberInputFilter())
        })

        setupNameWatchers()
    }

    /**
     * Registered from init while actionListener is still null; they start reporting once bindItem
     * stores a callback, and each change sends the full current text.
     */
    private fun setupNameWatchers() {
        with(uiFullName) {
            with(etPassengerFirstName.editText) {
                observeText({ it.toString() }) { value ->
                    actionListener?.invoke(FirstNameChanged(passengerId, value))
                }
                setOnFocusChangeListener(onFirstNameFocusChanged(this))
            }
            with(etPassengerLastName.editText) {
                observeText({ it.toString() }) { value ->
                    actionListener?.invoke(LastNameChanged(passengerId, value))
                }
                setOnFocusChangeListener(onLastNameFocusChanged(this))
            }
            with(etPassengerMiddleName.editText) {
                observeText({ it.toString() }) { value ->
                    actionListener?.invoke(MiddleNameChanged(passengerId, value))
                }
                setOnFocusChangeListener(onMiddleNameFocusChanged(this))
            }
            // Checked means the passenger has no middle name, so the action carries the inverse.
            with(noMiddleNameToggle) {
                setOnCheckedChangeListener { _, isChecked ->
                    actionListener?.invoke(HasMiddleNameChanged(passengerId, !isChecked))
                }
            }
        }
    }

    /**
     * Registered once through bindListeners; each callback sends its own action type tagged with
     * passengerId.
     */
    private fun setupDocumentWatchers() = with(ui) {
        documentTypeSelector.setOnClickListener { onSelectDocumentClick(it) }

        countrySelector.setOnCountryChanged { country ->
            actionListener?.invoke(CountryChanged(passengerId, country))

            // Recomputes the help button from the new country's alpha-2 code and the current
            // isDocumentRequired, by the same rule bindPassenger uses.
            buttonShowHowSelectDoc.isVisible =
                country != null && hasDocumentSelectionHelp(country.countryISOAlpha2) && isDocumentRequired
        }
        documentTypeSelector.setOnDocumentTypeChanged { documentType ->
            actionListener?.invoke(DocumentTypeChanged(passengerId, documentType))
        }
        // As with the middle-name toggle, checked means no expiration date, so the action sends
        // the inverse.
        isPassportExpiredToggle.setOnCheckedChangeListener { _, isChecked ->
            onExpiredToggleChanged(isChecked)
        }
        with(passengerPassportNumber.editText) {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // A null Editable sends nothing; otherwise the whole current number is sent
                    // after every edit.
                    s?.apply {
                        actionListener?.invoke(DocumentNumberChanged(passengerId, s.toString()))
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
            onFocusChangeListener = onDocumentNumberFocusChanged(this)
        }
        passportExpirationSelector.setOnDateChanged { date ->
            actionListener?.invoke(ExpirationDateChanged(passengerId, date))
        }
    }

    /**
     * Gaining focus reports FieldFocused and clears the shown number error at once; losing focus
     * reports FieldFocusLost only when hasContent accepts the text, so leaving an empty field
     * sends nothing.
     */
    private fun onDocumentNumberFocusChanged(field: InputEditText) = View.OnFocusChangeListener { _, hasFocus ->
        when {
            hasFocus -> {
                actionListener?.invoke(FieldFocused(passengerId, PassengerField.DocumentNumber))
                showDocumentNumberError(null)
            }
            hasContent(field.text) -> actionListener?.invoke(FieldFocusLost(passengerId, PassengerField.DocumentNumber))
        }
    }

    /**
     * Hides the keyboard before asking the host to pick a document type.
     */
    private fun onSelectDocumentClick(@Suppress("UNUSED_PARAMETER") view: View) {
        hideKeyboard()
        actionListener?.invoke(DocumentTypeClicked(passengerId))
    }

    private fun onExpiredToggleChanged(isChecked: Boolean) {
        actionListener?.invoke(HasExpirationDateChanged(passengerId, !isChecked))
    }

    /**
     * Unlike the document number watcher, these also report when the Editable is null, sending a
     * null string.
     */
    private fun setupContactWatchers() = with(ui) {
        // The label lets the focus listener get the edit text itself rather than the outer
        // binding.
        with(passengerContact.phoneNumber.editText) text@{
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    actionListener?.invoke(PhoneChanged(passengerId, s?.toString()))
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
            onFocusChangeListener = onPhoneFocusChanged(this@text)
        }

        with(passengerContact.email.editText) text@{
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    actionListener?.invoke(EmailChanged(passengerId, s?.toString()))
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
            onFocusChangeListener = onEmailFocusChanged(this@text)
        }
    }

    /**
     * The name, email and phone focus listeners follow the document-number rule but leave errors
     * as they are: focus gained reports FieldFocused, and focus lost reports FieldFocusLost only
     * for text that hasContent accepts.
     */
    private fun onFirstNameFocusChanged(field: InputEditText) = View.OnFocusChangeListener { _, hasFocus ->
        when {
            hasFocus -> actionListener?.invoke(FieldFocused(passengerId, PassengerField.FirstName))
            hasContent(field.text) -> actionListener?.invoke(FieldFocusLost(passengerId, PassengerField.FirstName))
        }
    }

    private fun onLastNameFocusChanged(field: InputEditText) = View.OnFocusChangeListener { _, hasFocus ->
        when {
            hasFocus -> actionListener?.invoke(FieldFocused(passengerId, PassengerField.LastName))
            hasContent(field.text) -> actionListener?.invoke(FieldFocusLost(passengerId, PassengerField.LastName))
        }
    }

    private fun onMiddleNameFocusChanged(field: InputEditText) = View.OnFocusChangeListener { _, hasFocus ->
        when {
            hasFocus -> actionListener?.invoke(FieldFocused(passengerId, PassengerField.MiddleName))
            hasContent(field.text) -> actionListener?.invoke(FieldFocusLost(passengerId, PassengerField.MiddleName))
        }
    }

    private fun onEmailFocusChanged(field: InputEditText) = View.OnFocusChangeListener { _, hasFocus ->
        when {
            hasFocus -> actionListener?.invoke(FieldFocused(passengerId, PassengerField.Email))
            hasContent(field.text) -> actionListener?.invoke(FieldFocusLost(passengerId, PassengerField.Email))
        }
    }

    private fun onPhoneFocusChanged(field: InputEditText) = View.OnFocusChangeListener { _, hasFocus ->
        when {
            hasFocus -> actionListener?.invoke(FieldFocused(passengerId, PassengerField.Phone))
            hasContent(field.text) -> actionListener?.invoke(FieldFocusLost(passengerId, PassengerField.Phone))
        }
    }

    /**
     * Called from the documentType and isDocumentRequired observers and at the end of bindItem; it
     * recomputes the number label and expiration widgets, then relabels the name fields.
     */
    private fun refreshDocumentFields() {
        ui.passengerPassportNumber.setLabel(ui.root.context.getString(numberLabelRes(documentType)))
        // For example, a type with an expiration field and a required document shows the picker;
        // if either is false, the picker is hidden.
        ui.passportExpirationSelector.isVisible = hasExpirationDateField(documentType) && isDocumentRequired
        ui.isPassportExpiredToggle.isVisible = isExpirationOptional(documentType)
        ui.isPassportExpiredToggle.isChecked = !hasExpirationDate && isExpirationOptional(documentType)

        // Reads the toggle set just above, so these lines must keep their order; for example, an
        // optional type with hasExpirationDate false checks the toggle and disables the picker
        // even when isEditable is true.
        val dateIsEditable = hasExpirationDateField(documentType) && !ui.isPassportExpiredToggle.isChecked
        ui.passportExpirationSelector.setDateEnabled(dateIsEditable && isEditable)
        updateLabels()
    }
}
