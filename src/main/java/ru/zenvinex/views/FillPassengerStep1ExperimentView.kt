/*
 * Shows one passenger's booking details in a card and lets the user edit them: names, birthdate,
 * gender, identity document, expiration date, contacts and a TelmeRo selector. Data comes in
 * through bindItem, which copies a PassengerItem into observable properties whose setters push
 * values into the bound views. User edits go out as PassengerEvent objects, passed to the item's
 * onEvent callback along with the current passengerId. Text written from code goes through
 * runWithoutListener so it does not come back as a change event. Document views share one derived
 * state from updateDocumentFieldsUi, which re-runs whenever documentType, hasExpirationDate or
 * isDocumentRequired changes.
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
import countries.isRussianCountryCode
import delegates.TextInputDelegates
import documentui.birthdateErrorRes
import documentui.documentNumberErrorRes
import documentui.documentTypeErrorRes
import documentui.expirationDateErrorRes
import documentui.isExpirationDateSupported
import documentui.isExpirationOptional
import documentui.nameFormatErrorRes
import documentui.nameLanguageErrorRes
import documentui.nameLengthErrorRes
import documentui.numberLabelRes
import inputfilters.DocumentNumberInputFilter
import java.util.Date
import java.util.Locale
import kotlin.properties.Delegates
import passengerdomain.IdentityDocumentType
import passengerdomain.Passenger
import passengerevents.BirthdateChanged
import passengerevents.CountryChanged
import passengerevents.DocumentHintClicked
import passengerevents.DocumentNumberChanged
import passengerevents.DocumentTypeChanged
import passengerevents.DocumentTypeClicked
import passengerevents.EmailChanged
import passengerevents.ExpirationDateChanged
import passengerevents.FieldEdited
import passengerevents.FieldFocused
import passengerevents.FillFromNotebookClicked
import passengerevents.FirstNameChanged
import passengerevents.GenderChanged
import passengerevents.HasExpirationDateChanged
import passengerevents.HasMiddleNameChanged
import passengerevents.LastNameChanged
import passengerevents.MiddleNameChanged
import passengerevents.TelmeRoClicked
import passengerevents.PassengerEvent
import passengerevents.PassengerItem
import passengerevents.PhoneNumberChanged
import passengerstate.MiddleNameViewState
import passengerstate.PassengerContactViewState
import phoneformat.formatPhone
import resources.R
import ru.zenvinex.api.booking.model.milarex.TelmeRo
import ru.zenvinex.app.databinding.PassengerFullNameMergeBinding
import ru.zenvinex.app.databinding.ViewFillPassengerStep1ExperimentBinding
import ru.zenvinex.core.android.views.TextInputView
import ru.zenvinex.core.main.model.Country
import ru.zenvinex.core.main.model.Gender
import ru.zenvinex.core.main.utils.isNotNullOrEmpty
import text.TextResource
import textformat.asString
import validation.BirthdateError
import validation.DocumentNumberError
import validation.DocumentTypeError
import validation.EmailError
import validation.ExpirationDateError
import validation.GenderError
import validation.NameFormatError
import validation.NameLanguageError
import validation.NameLengthError
import validation.PassengerField
import validation.PhoneError
import validation.ValidationError
import viewext.OnKeyActionListener
import viewext.dimension
import viewext.doAfterTextChangedMapped
import viewext.hideKeyboard
import viewext.isAtLeastR
import viewext.nameInputFilters

/**
 * The JvmOverloads constructor lets the view be inflated from XML with (context, attrs) as well as
 * created in code. All child views come from the layout inflated into this card in init.
 */
class FillPassengerStep1ExperimentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Setting this enables or disables every interactive child at once, including both date
     * selectors. The expiration selector's state also depends on the expired toggle and the
     * selected document type (see updateDateEnabled).
     */
    var isEditable: Boolean by Delegates.observable(true) { _, _, isEditable ->
        setFieldsEnabled(isEditable)
    }

    var title: String by Delegates.observable(context.getString(R.string.passenger_default_title)) { _, _, title ->
        uiBinding.passengerTitle.text = title
    }

    /**
     * A null subtitle hides the subtitle view entirely instead of showing an empty line.
     */
    var subTitle: String? by Delegates.observable<String?>(null) { _, _, subTitle ->
        uiBinding.passengerSubtitle.text = subTitle
        uiBinding.passengerSubtitle.isVisible = subTitle != null
    }

    /**
     * The update block writes the new value into the field with the event listener detached.
     * Because of this, assigning the property does not send a DocumentNumberChanged event back to
     * the owner.
     */
    var documentNumber: String by TextInputDelegates.text(
        "",
        lazy { uiBinding.passengerPassportNumber }
    ) { view, value ->
        runWithoutListener { view.setText(value) }
    }

    /**
     * Reads of this flag in countryOfOrigin and updateDocumentUi use whatever value it holds at
     * that moment. For that reason bindItem assigns it before both.
     */
    var isDocumentRequired: Boolean by Delegates.observable(true) { _, _, _ ->
        updateDocumentFieldsUi()
    }

    /**
     * A null country returns early, so the hint button keeps whatever visibility was set before.
     * For example, the visibility derived from the document's country code in updateDocumentUi
     * stays in place.
     */
    var countryOfOrigin: Country? by Delegates.observable<Country?>(null) { _, _, country ->
        if (country == null) return@observable

        // The hint button is shown only for a Russian country code while a document is required.
        // For example, a Russian code with isDocumentRequired false hides it.
        val isRussian = isRussianCountryCode(country.countryISOAlpha2)
        val isDocumentVisible = isRussian && isDocumentRequired
        uiBinding.buttonShowHowSelectDoc.isVisible = isDocumentVisible
    }

    /**
     * Delegates.observable fires on every assignment, even when the value is unchanged, so each
     * write re-runs updateDocumentFieldsUi.
     */
    var documentType: IdentityDocumentType by Delegates.observable(IdentityDocumentType.PASSPORT_RU_INTERNATIONAL) { _, _, _ ->
        updateDocumentFieldsUi()
    }

    var firstName: String by TextInputDelegates.text(
        "",
        lazy { uiFullNameBinding.etPassengerFirstName }
    ) { view, value ->
        runWithoutListener { view.setText(value) }
    }

    var lastName: String by TextInputDelegates.text(
        "",
        lazy { uiFullNameBinding.etPassengerLastName }
    ) { view, value ->
        runWithoutListener { view.setText(value) }
    }

    var middleName: String by TextInputDelegates.text(
        "",
        lazy { uiFullNameBinding.etPassengerMiddleName }
    ) { view, value ->
        runWithoutListener { view.setText(value) }
    }

    var phoneNumber: String by TextInputDelegates.text(
        "",
        lazy { uiBinding.passengerContact.phoneNumber }
    ) { view, value ->
        runWithoutListener { view.setText(value) }
    }

    var email: String by TextInputDelegates.text(
        "",
        lazy { uiBinding.passengerContact.email }
    ) { view, value ->
        runWithoutListener { view.setText(value) }
    }

    /**
     * The new state is applied only when it differs (by equals) from the last state actually
     * applied. Re-binding the same middle-name data therefore does not rewrite the field or reset
     * its toggle.
     */
    var middleNameState: MiddleNameViewState? by Delegates.observable<MiddleNameViewState?>(null) { _, _, nameState ->
        if (nameState != appliedMiddleNameState) {
            appliedMiddleNameState = applyMiddleNameState()
        }
    }

    /**
     * Works the same way as middleNameState: an equal state is skipped, so the phone and email
     * fields are not overwritten while the user is typing, unless the incoming data changes.
     */
    var contactState: PassengerContactViewState? by Delegates.observable<PassengerContactViewState?>(null) { _, _, state ->
        if (state != appliedContactState) {
            appliedContactState = applyContactState()
        }
    }

    var isUkraineWarningInfoVisible: Boolean by Delegates.observable(false) { _, _, isVisible ->
        uiBinding.ukraineWarningInfo.isVisible = isVisible
    }

    var birthdate: Date? by Delegates.observable<Date?>(null) { _, _, birthdate ->
        uiBinding.passengerBirthdate.setDate(birthdate)
    }

    /**
     * Assigning UNKNOWN leaves the radio buttons as they were; see setSelectedGender.
     */
    var gender: Gender by Delegates.observable(Gender.UNKNOWN) { _, _, gender ->
        setSelectedGender(gender)
    }

    var expirationDate: Date? by Delegates.observable<Date?>(null) { _, _, expirationDate ->
        uiBinding.passportExpirationSelector.setDate(expirationDate)
    }

    /**
     * The toggle means "no expiration date", so it is checked only when the document has none and
     * its type makes the date optional. For example, hasExpDate false on an optional type gives
     * checked. hasExpDate true, or a type where the date is not optional, gives unchecked.
     */
    var hasExpirationDate: Boolean by Delegates.observable(false) { _, _, hasExpDate ->
        uiBinding.isPassportExpiredToggle.isChecked = !hasExpDate && isExpirationOptional(documentType)
        updateDocumentFieldsUi()
    }

    /**
     * A selection made through TelmeRoClicked's callback lands here and is shown in the selector.
     */
    var telmeRo: TelmeRo? by Delegates.observable<TelmeRo?>(null) { _, _, telmeRo ->
        uiBinding.telmeRoSelector.telmeRo = telmeRo
    }

    var isTelmeRoAvailable: Boolean by Delegates.observable(false) { _, _, telmeRoAvailable ->
        uiBinding.telmeRoSelector.isVisible = telmeRoAvailable
    }

    var isAddingFromNotebookAvailable: Boolean by Delegates.observable(false) { _, _, isAvailable ->
        uiBinding.fillPassengerFromNotebook.isVisible = isAvailable
    }

    /**
     * Passes straight through to the hint button, so the button itself stores the callback and not
     * this view.
     */
    var onChangedVisibilitySelectDocSheet: ((Boolean) -> Unit)?
        get() = uiBinding.buttonShowHowSelectDoc.onChangedVisibilitySheet
        set(value) {
            uiBinding.buttonShowHowSelectDoc.onChangedVisibilitySheet = value
        }

    /**
     * Binds against this card itself, so the layout must already be inflated (done first in init)
     * before the property is read.
     */
    private val uiBinding: ViewFillPassengerStep1ExperimentBinding by viewBinding(
        ViewFillPassengerStep1ExperimentBinding::bind
    )

    /**
     * Binds the full-name fields from the included merge layout, found by the passenger_full_name
     * id.
     */
    private val uiFullNameBinding: PassengerFullNameMergeBinding by viewBinding(
        PassengerFullNameMergeBinding::bind,
        R.id.passenger_full_name
    )

    // Last states actually applied to the views
    private var appliedMiddleNameState: MiddleNameViewState? = null
    /**
     * Compared against incoming states in the middleNameState and contactState setters to skip
     * re-applying equal data.
     */
    private var appliedContactState: PassengerContactViewState? = null

    // Text watchers currently attached, so a repeated bind replaces them instead of stacking
    private var documentNumberWatcher: TextWatcher? = null
    private var phoneWatcher: TextWatcher? = null
    private var emailWatcher: TextWatcher? = null

    /**
     * Stays 0 until the first bindItem. Every event carries the id current at the moment it fires,
     * not the id from when the listener was attached.
     */
    private var passengerId: Int = 0

    /**
     * Null until bindItem, and set to null for a moment by runWithoutListener. All event sends use
     * ?.invoke, so an event raised while this is null is dropped.
     */
    private var listener: ((PassengerEvent) -> Unit)? = null

    init {
        // Must run before any binding access, because both binding delegates look up views inside
        // this card.
        inflate(context, R.layout.view_fill_passenger_step1_experiment, this)

        uiFullNameBinding.etPassengerFirstName.run {
            // Gives each name field a fresh unique id, so several cards in the same hierarchy do
            // not share ids for these fields.
            id = View.generateViewId()
            // Combines the plain text class with the flag that asks the keyboard for capital
            // letters.
            editText.inputType = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or InputType.TYPE_CLASS_TEXT
        }
        uiFullNameBinding.etPassengerLastName.run {
            id = View.generateViewId()
            editText.inputType = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or InputType.TYPE_CLASS_TEXT
        }
        uiFullNameBinding.etPassengerMiddleName.run {
            id = View.generateViewId()
            editText.inputType = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or InputType.TYPE_CLASS_TEXT
        }

        // Labels and placeholders are set here for the unbound view, and set again at the end of
        // every bindItem.
        updateFieldLabels()
        clearPlaceholders()
        val cornerSize = dimension(R.dimen.card_corner_radius)
        shapeAppearanceModel = shapeAppearanceModel
            .toBuilder()
            .setAllCornerSizes(cornerSize)
            .build()
        // Name fields get their text watchers here, once per view instance. The document, phone
        // and email watchers are attached in setUpListeners on every bind instead.
        setUpInputs()
    }

    /**
     * Order matters here. isDocumentRequired must be set before updateDocumentUi and
     * countryOfOrigin, which read it. setUpListeners runs after updateDocumentUi filled the
     * fields. countryOfOrigin is assigned after updateDocumentUi so that a non-null country
     * overrides the hint visibility derived from the document's country code.
     */
    fun bindItem(item: PassengerItem) {
        passengerId = item.id.value
        // Replaced on each bind, so events from existing watchers and click handlers go to the
        // newest item's callback.
        listener = item.onEvent
        telmeRo = item.passenger.telmeRo
        // Goes through the middleNameState setter, which skips the update if the state equals the
        // last applied one.
        middleNameState = MiddleNameViewState(
            item.isMiddleNameAvailable,
            item.passenger.document.hasMiddleName,
            item.passenger.document.middleName
        )
        contactState = PassengerContactViewState(
            item.isContactAvailable,
            formatPhone(item.passenger.contacts.phone),
            item.passenger.contacts.email.value
        )
        isUkraineWarningInfoVisible = item.isUkraineWarningVisible
        isDocumentRequired = item.isDocumentRequired
        title = item.title.asString(context)
        subTitle = item.subtitle?.asString(context)
        updateDocumentUi(item.passenger, item.countryOfOrigin)
        setUpListeners()
        uiBinding.fillPassengerFromNotebook.isVisible = item.isAddingFromNotebookAvailable
        // The expiration date only counts when a document is required. For example, a document
        // with hasExpirationDate true on an item with isDocumentRequired false gives false.
        hasExpirationDate = item.passenger.document.hasExpirationDate && item.isDocumentRequired
        countryOfOrigin = item.countryOfOrigin
        documentType = item.passenger.document.type
        // Called directly as well, because the observable setters above only react to their own
        // property and this refreshes the label and toggle with the final values.
        updateDocumentFieldsUi()
        updateFieldLabels()
        // Every field is refreshed, so fields absent from this map get their errors cleared.
        showValidationErrors(item.validationErrors)
        clearPlaceholders()
    }

    /**
     * Walks every PassengerField entry instead of the map's keys, so a field missing from the map
     * is passed null and its error is cleared. A wrong error type for a field becomes null through
     * as?, which also clears it. Fields not listed fall to else and are left untouched.
     */
    fun showValidationErrors(validationErrors: Map<PassengerField, ValidationError>) {
        for (field in PassengerField.entries) {
            when (field) {
                PassengerField.FirstName -> showFieldError(uiFullNameBinding.etPassengerFirstName, validationErrors[field])
                PassengerField.LastName -> showFieldError(uiFullNameBinding.etPassengerLastName, validationErrors[field])
                PassengerField.MiddleName -> showFieldError(uiFullNameBinding.etPassengerMiddleName, validationErrors[field])
                PassengerField.Birthdate -> showBirthdateError(validationErrors[field] as? BirthdateError)
                PassengerField.DocumentNumber -> showDocumentNumberError(validationErrors[field] as? DocumentNumberError)
                PassengerField.DocumentType -> showDocumentTypeError(validationErrors[field] as? DocumentTypeError)
                PassengerField.ExpirationDate -> showExpirationDateError(validationErrors[field] as? ExpirationDateError)
                PassengerField.Gender -> showGenderError(validationErrors[field] as? GenderError)
                PassengerField.Phone -> showPhoneError(validationErrors[field] as? PhoneError)
                PassengerField.Email -> showEmailError(validationErrors[field] as? EmailError)
                else -> Unit
            }
        }
    }

    /**
     * Runs on every bind. Click, checked and focus listeners are single-slot setters and simply
     * replace the old ones. The TextWatchers are removed and re-added explicitly in the helpers so
     * they don't pile up.
     */
    private fun setUpListeners() {
        setUpDocumentFields()
        setUpPhoneAndEmailWatchers()

        uiBinding.fillPassengerFromNotebook.setOnClickListener {
            hideKeyboard()
            listener?.invoke(FillFromNotebookClicked(passengerId))
        }
        // Only the link tagged "find" sends an event; other link tags are ignored.
        uiBinding.documentHint.setTextWithLinks(R.string.document_hint_with_link) {
            when (it) {
                "find" -> {
                    listener?.invoke(
                        DocumentHintClicked(passengerId, TextResource.fromRes(R.string.document_hint_info))
                    )
                }
            }
        }
        uiBinding.passengerBirthdate.setOnDateChanged {
            listener?.invoke(BirthdateChanged(passengerId, it))
        }

        // Reads the checked button from the control when the callback runs instead of using the
        // callback's id argument, then maps it to a Gender.
        uiBinding.passengerGender.passengerGenderSelector.setOnCheckedChangeListener { _, _ ->
            val selectedGender = getGenderFromControl(uiBinding.passengerGender.passengerGenderSelector)
            listener?.invoke(GenderChanged(passengerId, selectedGender))
        }
        // The click event carries the current value plus a callback. When the owner calls it back,
        // the chosen value is written into telmeRo, which updates the selector.
        uiBinding.telmeRoSelector.setOnClickListener {
            hideKeyboard()
            listener?.invoke(
                TelmeRoClicked(uiBinding.telmeRoSelector.telmeRo) { selectedCard: TelmeRo? ->
                    this@FillPassengerStep1ExperimentView.telmeRo = selectedCard
                }
            )
        }
    }

    private fun setUpInputs() {
        setUpNameFilters()
        // Each key action on any name field rebuilds the name filters from the context and
        // re-applies them to all three fields.
        val onKeyListener = OnKeyActionListener { setUpNameFilters() }
        uiFullNameBinding.etPassengerLastName.editText.setOnKeyListener(onKeyListener)
        uiFullNameBinding.etPassengerFirstName.editText.setOnKeyListener(onKeyListener)
        uiFullNameBinding.etPassengerMiddleName.editText.setOnKeyListener(onKeyListener)
        // Locale-aware upper case where the platform supports it
        uiBinding.passengerPassportNumber.editText.filters = if (isAtLeastR()) {
            // Upper-casing runs before DocumentNumberInputFilter, so that filter sees text that is
            // already capitalised.
            arrayOf<InputFilter>(InputFilter.AllCaps(Locale.ENGLISH), DocumentNumberInputFilter())
        } else {
            arrayOf<InputFilter>(InputFilter.AllCaps(), DocumentNumberInputFilter())
        }
        setUpNameFields()
    }

    /**
     * All three name fields share the same filters array instance.
     */
    private fun setUpNameFilters() {
        val filters = nameInputFilters(context)
        uiFullNameBinding.etPassengerFirstName.editText.filters = filters
        uiFullNameBinding.etPassengerLastName.editText.filters = filters
        uiFullNameBinding.etPassengerMiddleName.editText.filters = filters
    }

    private fun setUpDocumentFields() {
        uiBinding.documentTypeSelector.setOnClickListener {
            hideKeyboard()
            listener?.invoke(DocumentTypeClicked(passengerId))
        }
        // Mirrors the countryOfOrigin setter, but handles a null country by hiding the hint button
        // instead of leaving it as it was.
        uiBinding.countrySelector.setOnCountryChanged {
            listener?.invoke(CountryChanged(passengerId, it))
            val isRussian = it != null && isRussianCountryCode(it.countryISOAlpha2)
            val isDocumentVisible = isRussian && isDocumentRequired
            uiBinding.buttonShowHowSelectDoc.isVisible = isDocumentVisible
        }
        uiBinding.documentTypeSelector.setOnDocumentTypeChanged {
            listener?.invoke(DocumentTypeChanged(passengerId, it))
        }
        // A checked toggle means "no expiration date", so the event reports the inverse: checked
        // sends hasExpirationDate = false.
        uiBinding.isPassportExpiredToggle.setOnCheckedChangeListener { _, isChecked ->
            listener?.invoke(
                HasExpirationDateChanged(
                    passengerId,
                    isChecked.not()
                )
            )
        }
        val documentNumberEditText = uiBinding.passengerPassportNumber.editText
        // Removes the watcher added by the previous bind before adding a new one. Without this,
        // each bind would stack another watcher and send duplicate DocumentNumberChanged events.
        documentNumberWatcher?.let { documentNumberEditText.removeTextChangedListener(it) }
        val documentNumberTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Sends the full current text on every change. A null Editable sends nothing.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val newValue = it.toString()
                    listener?.invoke(DocumentNumberChanged(passengerId, newValue))
                }
            }
        }
        documentNumberEditText.addTextChangedListener(documentNumberTextWatcher)
        documentNumberWatcher = documentNumberTextWatcher

        // Gaining focus reports FieldFocused and clears the shown error. Losing focus reports
        // FieldEdited only if the field has text, so leaving an empty field sends nothing.
        documentNumberEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                listener?.invoke(FieldFocused(passengerId, PassengerField.DocumentNumber))
                showDocumentNumberError(null)
            } else if (documentNumberEditText.text.isNotNullOrEmpty()) {
                listener?.invoke(FieldEdited(passengerId, PassengerField.DocumentNumber))
            }
        }

        uiBinding.passportExpirationSelector.setOnDateChanged {
            listener?.invoke(ExpirationDateChanged(passengerId, it))
        }
    }

    /**
     * Called once from init. The watchers added here are never removed, and they keep working
     * across binds because they read the listener and passengerId fields at the moment they fire.
     */
    private fun setUpNameFields() {
        val firstNameEditText = uiFullNameBinding.etPassengerFirstName.editText
        // The value is trimmed before it is sent. For example, typing "  ANNA " sends "ANNA",
        // while the field keeps the spaces.
        firstNameEditText.doAfterTextChangedMapped({ text -> text.trim() }) { newValue ->
            listener?.invoke(FirstNameChanged(passengerId, newValue))
        }
        firstNameEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                listener?.invoke(FieldFocused(passengerId, PassengerField.FirstName))
            } else if (firstNameEditText.text.isNotNullOrEmpty()) {
                listener?.invoke(FieldEdited(passengerId, PassengerField.FirstName))
            }
        }

        val lastNameEditText = uiFullNameBinding.etPassengerLastName.editText
        lastNameEditText.doAfterTextChangedMapped({ text -> text.trim() }) { newValue ->
            listener?.invoke(LastNameChanged(passengerId, newValue))
        }
        lastNameEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                listener?.invoke(FieldFocused(passengerId, PassengerField.LastName))
            } else if (lastNameEditText.text.isNotNullOrEmpty()) {
                listener?.invoke(FieldEdited(passengerId, PassengerField.LastName))
            }
        }

        val middleNameEditText = uiFullNameBinding.etPassengerMiddleName.editText
        middleNameEditText.doAfterTextChangedMapped({ text -> text.trim() }) { newValue ->
            listener?.invoke(MiddleNameChanged(passengerId, newValue))
        }
        middleNameEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                listener?.invoke(FieldFocused(passengerId, PassengerField.MiddleName))
            } else if (middleNameEditText.text.isNotNullOrEmpty()) {
                listener?.invoke(FieldEdited(passengerId, PassengerField.MiddleName))
            }
        }
        // A checked toggle means "no middle name", so the event sends the inverse.
        uiFullNameBinding.noMiddleNameToggle.setOnCheckedChangeListener { _, isChecked ->
            listener?.invoke(HasMiddleNameChanged(passengerId, isChecked.not()))
        }
    }

    /**
     * Unlike the name fields, these send the raw text without trimming. A null Editable sends a
     * null value instead of being skipped.
     */
    private fun setUpPhoneAndEmailWatchers() {
        val phoneNumberEditText = uiBinding.passengerContact.phoneNumber.editText
        val phoneNumberTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                listener?.invoke(
                    PhoneNumberChanged(
                        passengerId,
                        s?.toString()
                    )
                )
            }
        }
        // Removes the watcher from the previous bind before attaching the new one, so each change
        // sends exactly one PhoneNumberChanged event.
        phoneWatcher?.let { phoneNumberEditText.removeTextChangedListener(it) }
        phoneNumberEditText.addTextChangedListener(phoneNumberTextWatcher)
        phoneWatcher = phoneNumberTextWatcher
        phoneNumberEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                listener?.invoke(FieldFocused(passengerId, PassengerField.Phone))
            } else if (phoneNumberEditText.text.isNotNullOrEmpty()) {
                listener?.invoke(FieldEdited(passengerId, PassengerField.Phone))
            }
        }

        val emailEditText = uiBinding.passengerContact.email.editText
        val emailTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                listener?.invoke(
                    EmailChanged(
                        passengerId,
                        s?.toString()
                    )
                )
            }
        }
        // Removes the previous watcher so EmailChanged is not sent once per past bind.
        emailWatcher?.let { emailEditText.removeTextChangedListener(it) }
        emailEditText.addTextChangedListener(emailTextWatcher)
        emailWatcher = emailTextWatcher
        emailEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                listener?.invoke(FieldFocused(passengerId, PassengerField.Email))
            } else if (emailEditText.text.isNotNullOrEmpty()) {
                listener?.invoke(FieldEdited(passengerId, PassengerField.Email))
            }
        }
    }

    private fun clearPlaceholders() {
        uiFullNameBinding.etPassengerLastName.setPlaceHolder(null)
        uiFullNameBinding.etPassengerFirstName.setPlaceHolder(null)
        uiFullNameBinding.etPassengerMiddleName.setPlaceHolder(null)
    }

    /**
     * Null and UNKNOWN leave both buttons as they were instead of clearing them. A known gender
     * checks its button and unchecks the other.
     */
    private fun setSelectedGender(gender: Gender?) {
        if (gender != null && gender != Gender.UNKNOWN) {
            uiBinding.passengerGender.genderMale.isChecked = (gender == Gender.MALE)
            uiBinding.passengerGender.genderFemale.isChecked = (gender == Gender.FEMALE)
        }
    }

    /**
     * Fills the fields from the passenger model, with empty text or no date for a null passenger.
     * The hint button is shown only when the document's country code is Russian and a document is
     * required; a missing code hides it.
     */
    private fun updateDocumentUi(passenger: Passenger?, passengerCountryOfOrigin: Country?) {
        uiBinding.buttonShowHowSelectDoc.isVisible =
            passenger?.document?.countryCode?.let { isRussianCountryCode(it) && isDocumentRequired } ?: kotlin.run { false }
        passenger?.let {
            documentType = it.document.type
        }
        // A null passenger gives false, as does a document whose hasExpirationDate is true. Only
        // an explicit false checks the "no expiration" toggle.
        val isLifetime = passenger?.run { document?.hasExpirationDate == false } ?: false
        uiBinding.isPassportExpiredToggle.isChecked = isLifetime
        // These setText calls are not wrapped in runWithoutListener. Watchers attached at this
        // point may send change events for the written values.
        uiBinding.passengerPassportNumber.setText(passenger?.document?.number ?: "")
        uiBinding.passportExpirationSelector.setDate(passenger?.document?.expirationDate)
        uiFullNameBinding.etPassengerLastName.setText(passenger?.lastName ?: "")
        uiFullNameBinding.etPassengerFirstName.setText(passenger?.firstName ?: "")
        uiBinding.passengerBirthdate.setDate(passenger?.birthdate)
        setSelectedGender(passenger?.gender)
        uiBinding.telmeRoSelector.isVisible = passenger?.isTelmeRoAvailable ?: false
        uiBinding.telmeRoSelector.telmeRo = passenger?.telmeRo
        uiBinding.countrySelector.setCountry(passengerCountryOfOrigin)
    }

    private fun updateFieldLabels() {
        uiFullNameBinding.etPassengerLastName.setLabel(withSuffix(R.string.last_name))

        uiFullNameBinding.etPassengerFirstName.setLabel(withSuffix(R.string.first_name))

        uiFullNameBinding.etPassengerMiddleName.setLabel(withSuffix(R.string.middle_name))
    }

    /**
     * Builds the label as the text resource, one space, then the label_suffix resource. For
     * example, if they were "Name" and "*", the result would be "Name *".
     */
    private fun withSuffix(@StringRes text: Int): String {
        val space = " "
        val suffix = uiBinding.root.context.getString(R.string.label_suffix)
        return uiBinding.root.context.getString(text) + space + suffix
    }

    /**
     * Derives all document-field UI from documentType, isDocumentRequired, hasExpirationDate and
     * isEditable. For example, with a type whose expiration is supported and optional,
     * hasExpirationDate false and isEditable true: the toggle is visible and checked, and the date
     * selector is visible but disabled. The toggle's checked state is written before it is read on
     * the next line, so the selector always sees the new value.
     */
    private fun updateDocumentFieldsUi() {
        uiBinding.passengerPassportNumber.setLabel(uiBinding.root.context.getString(numberLabelRes(documentType)))
        uiBinding.passportExpirationSelector.isVisible = isExpirationDateSupported(documentType) && isDocumentRequired
        uiBinding.isPassportExpiredToggle.isVisible = isExpirationOptional(documentType)
        uiBinding.isPassportExpiredToggle.isChecked = hasExpirationDate.not() && isExpirationOptional(documentType)
        uiBinding.passportExpirationSelector.setDateEnabled(
            isExpirationDateSupported(documentType) && uiBinding.isPassportExpiredToggle.isChecked.not() && isEditable
        )
    }

    /**
     * Null clears the error by setting empty text. The three name error kinds get their own
     * messages. Any other error type gets a generic invalid-value message.
     */
    private fun showFieldError(
        view: TextInputView,
        error: ValidationError?,
    ) {
        val text = when (error) {
            is NameFormatError -> context.getString(nameFormatErrorRes(error))
            is NameLengthError -> context.getString(nameLengthErrorRes(error))
            is NameLanguageError -> context.getString(nameLanguageErrorRes(error))
            null -> ""
            else -> context.getString(R.string.invalid_value_error)
        }
        view.setError(text)
    }

    private fun showBirthdateError(error: BirthdateError?) {
        val text = error?.let { context.getString(birthdateErrorRes(it)) } ?: ""
        uiBinding.passengerBirthdate.setError(text)
    }

    /**
     * If neither gender button is checked, the checked id matches neither branch and UNKNOWN is
     * returned.
     */
    private fun getGenderFromControl(control: SegmentedControl): Gender {
        return when (control.checkedRadioButtonId) {
            R.id.gender_male -> Gender.MALE
            R.id.gender_female -> Gender.FEMALE
            else -> Gender.UNKNOWN
        }
    }

    private fun showGenderError(error: GenderError?) {
        // Only NotSelected shows the message; null or any other GenderError hides it.
        val isVisible = error == GenderError.NotSelected
        uiBinding.passengerGender.genderError.isVisible = isVisible
    }

    private fun showDocumentNumberError(error: DocumentNumberError?) {
        val text = error?.let { context.getString(documentNumberErrorRes(it)) } ?: ""
        uiBinding.passengerPassportNumber.setError(text)
    }

    private fun showDocumentTypeError(error: DocumentTypeError?) {
        val text = error?.let { context.getString(documentTypeErrorRes(it)) } ?: ""
        uiBinding.documentTypeSelector.setError(text)
    }

    private fun showExpirationDateError(error: ExpirationDateError?) {
        val text = error?.let { context.getString(expirationDateErrorRes(it)) } ?: ""
        uiBinding.passportExpirationSelector.setError(text)
    }

    private fun showPhoneError(error: PhoneError?) {
        // This when covers Invalid and null without an else branch, so any new PhoneError case
        // must be added here or the code will not compile.
        val text = when (error) {
            PhoneError.Invalid -> context.getString(R.string.phone_error)
            null -> ""
        }
        uiBinding.passengerContact.phoneNumber.setError(text)
    }

    private fun showEmailError(error: EmailError?) {
        val text = when (error) {
            EmailError.Invalid -> context.getString(R.string.email_error)
            null -> ""
        }
        uiBinding.passengerContact.email.setError(text)
    }

    /**
     * Keeps the current listener as the receiver, clears the field, runs the action, then restores
     * the listener. Watchers that fire during the action see null and send nothing. This only
     * works because every event send reads the listener field at the moment it fires.
     */
    private fun runWithoutListener(action: () -> Unit) {
        listener.run {
            listener = null
            action()
            listener = this
        }
    }

    /**
     * The toggle is always shown here, and its checked state is the inverse of hasMiddleName. When
     * there is no middle name, the field is cleared before middleName is assigned. That assignment
     * goes through the delegate, which writes with the listener detached.
     */
    private fun showMiddleName(state: MiddleNameViewState) {
        uiFullNameBinding.etPassengerMiddleName.isVisible = state.hasMiddleName
        uiFullNameBinding.noMiddleNameToggle.run {
            isChecked = state.hasMiddleName.not()
            isVisible = true
            if (state.hasMiddleName.not()) {
                uiFullNameBinding.etPassengerMiddleName.editText.setText(
                    null
                )
            }
        }
        middleName = state.middleName
    }

    /**
     * Hides both the field and the toggle, clears the text and unchecks the toggle.
     */
    private fun hideMiddleName() {
        uiFullNameBinding.etPassengerMiddleName.isVisible = false
        uiFullNameBinding.noMiddleNameToggle.isVisible = false
        uiFullNameBinding.etPassengerMiddleName.editText.setText(null)
        uiFullNameBinding.noMiddleNameToggle.isChecked = false
    }

    /**
     * Reads the property and not a parameter; the observable has already stored the new value when
     * this runs. The returned state becomes appliedMiddleNameState, and a null state is treated
     * like a hidden one.
     */
    private fun applyMiddleNameState(): MiddleNameViewState? {
        val state = middleNameState
        if (state != null && state.isVisible) {
            showMiddleName(state)
        } else {
            hideMiddleName()
        }

        setImeOption(state)
        return state
    }

    /**
     * A null state hides the contact block and writes empty phone and email. The bottom spacer is
     * shown exactly when the contact block is hidden.
     */
    private fun applyContactState(): PassengerContactViewState? {
        val state = contactState
        val shouldShowContactFields = state?.isVisible == true
        uiBinding.passengerContact.let {
            it.isVisible = shouldShowContactFields
            uiBinding.bottomSpace.isGone = shouldShowContactFields
        }

        phoneNumber = state?.phone.orEmpty()
        email = state?.email.orEmpty()

        return state
    }

    /**
     * When the middle-name field is shown, first name's keyboard action moves on (Next) and middle
     * name's finishes (Done). Otherwise first name finishes the form.
     */
    private fun setImeOption(nameState: MiddleNameViewState?) {
        if (nameState != null && nameState.hasMiddleName && nameState.isVisible) {
            uiFullNameBinding.etPassengerFirstName.editText.imeOptions = EditorInfo.IME_ACTION_NEXT
            uiFullNameBinding.etPassengerMiddleName.editText.imeOptions = EditorInfo.IME_ACTION_DONE
        } else {
            uiFullNameBinding.etPassengerFirstName.editText.imeOptions = EditorInfo.IME_ACTION_DONE
        }
    }

    /**
     * Enables or disables every listed view at once. The two date selectors are handled separately
     * because the expiration date also depends on the expired toggle.
     */
    private fun setFieldsEnabled(isEnabled: Boolean) {
        listOf<View>(
            uiBinding.fillPassengerFromNotebook,
            uiBinding.countrySelector,
            uiBinding.documentTypeSelector,
            uiBinding.passengerPassportNumber,
            uiBinding.isPassportExpiredToggle,
            uiFullNameBinding.etPassengerLastName,
            uiFullNameBinding.etPassengerFirstName,
            uiFullNameBinding.etPassengerMiddleName,
            uiFullNameBinding.middleNameHelper,
            uiFullNameBinding.noMiddleNameToggle,
            uiBinding.passengerGender.passengerGenderSelector,
            uiBinding.passengerContact,
            uiBinding.telmeRoSelector
        ).forEach {
            it.isEnabled = isEnabled
        }
        updateDateEnabled(isEnabled)
        uiBinding.passengerBirthdate.setDateEnabled(isEnabled)
    }

    private fun updateDateEnabled(isEnabled: Boolean) {
        // Reads the document type held by the selector view rather than the documentType property.
        // If that type makes expiration optional, the date is enabled only while the toggle is
        // unchecked and fields are enabled. A null type or any other type follows isEnabled alone.
        when (uiBinding.documentTypeSelector.documentType?.let(::isExpirationOptional) == true) {
            true -> {
                uiBinding.passportExpirationSelector.setDateEnabled(
                    uiBinding.isPassportExpiredToggle.isChecked.not() && isEnabled
                )
            }
            else -> {
                uiBinding.passportExpirationSelector.setDateEnabled(
                    isEnabled
                )
            }
        }
    }
}
