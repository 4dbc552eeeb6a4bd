/*
 * Shows one passenger's booking form in a Material card (name, birthdate, gender, document
 * country, type, number and expiry, phone, email and mileage card) and turns user edits into
 * indexed actions. Data comes in through bindPassenger, or through setDocumentInfo and the set*
 * functions. These write into the inputs, mostly inside withoutListener so the writes are not
 * echoed back as actions. Edits go out through callbacks installed by setupInputs and
 * setupListeners in init. Most callbacks call listener tagged with passengerId; onChanged is
 * tagged with passengerIndex instead. documentType, countryOfOrigin, isDocumentRequired and the
 * expiry toggle together decide labels, visibility and enabled state through
 * updateDocumentFieldsState.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import android.content.Context
import android.os.Looper
import android.text.InputFilter
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.booking.passengers2.IndexedTelmeRo
import app.booking.passengers2.SectionHeaderAction
import app.booking.passengers2.SectionHeaderAction as UkraineWarningShown
import app.booking.passengers2.IndexedField
import app.core.text.Text
import app.traveller.DocumentType
import app.traveller.Gender
import app.traveller.MileageCard
import app.traveller2.Traveller
import app.ext2.isRestrictedNameSymbol
import by.kirich1409.viewbindingdelegate.viewBinding
import isocodes.CountryCodes
import java.util.Date
import kotlin.properties.Delegates
import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import ru.zenvinex.core.android.views.TextInputView
import ru.zenvinex.core.main.model.Country
import ru.zenvinex.mainflow.R
import ru.zenvinex.mainflow.databinding.PassengerFullNameMergeBinding
import ru.zenvinex.mainflow.databinding.ViewFillPassengerStep1Binding
import app.booking.passengers2.BirthdateChangeAction
import app.booking.passengers2.CardSelectAction
import app.booking.passengers2.CountryChangeAction
import app.booking.passengers2.CountryUpdateAction as CountrySelectAction
import app.booking.passengers2.DocumentNumberChangeAction
import app.booking.passengers2.DocumentTypeItem as DocumentTypeChangeAction
import app.booking.passengers2.PassengerIndexAction as DocumentTypeSelectAction
import app.booking.passengers2.EmailChangeAction
import app.booking.passengers2.ExpirationDateAction
import app.booking.passengers2.ExpirationToggleAction
import app.booking.passengers2.IndexedValidateField as FieldFocusAction
import app.booking.passengers2.FirstNameAction
import app.booking.passengers2.GenderAction
import app.booking.passengers2.IndexedMiddleName
import app.booking.passengers2.IndexedLastName as LastNameAction
import app.booking.passengers2.MiddleNameAction
import app.booking.passengers2.SectionTitleAction as OpenHintAction
import app.booking.passengers2.IndexedField as PassengerAction
import app.booking.passengers2.IndexedPhone as PhoneChangeAction
import app.booking.passengers2.SelectPassengerAction
import app.booking.passengers2.TravellerItem
import app.booking.passengers2.ValidateFieldItem as ValidateFieldAction
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import com.google.android.material.card.MaterialCardView
import isocodes.CountryCode
import delegates.InputDelegates
import text.filter.CharStripFilter as DocumentNumberFilter
import document.validation.FieldName
import java.util.Locale
import passenger.ui.mapper.*
import ru.zenvinex.core.main.utils.isNotNullOrEmpty
import ru.zenvinex.mainflow.step1.passengers.model.MiddleNameViewState
import ru.zenvinex.mainflow.step1.passengers.model.PassengerContactViewState
import app.traveller.DocumentType as TravellerDocumentType
import ru.zenvinex.core.main.model.Country.Companion.isUkraine
import text.asText
import app.itinerary.validation.BirthdateValidationResult as BirthdateError
import app.itinerary.validation.DocumentExpiryRule as DocumentExpirationError
import app.itinerary.validation.DocumentNumberError
import app.itinerary.validation.DocumentValidationFailure as DocumentTypeError
import app.itinerary.validation.EmailError
import app.itinerary.validation.FieldError
import app.itinerary.validation.FirstNameError
import app.itinerary.validation.GenderUndefined as GenderNotSelectedError
import app.itinerary.validation.LastNameError
import app.itinerary.validation.MiddleNameError
import app.itinerary.validation.DocumentError as NameError
import app.itinerary.validation.PhoneError
import app.ext2.KeyCodeListener
import app.ext2.getAllCapsFilters
import app.ext2.dimenPx as getDimensionPx
import app.ext2.hideKeyboardFromView as hideKeyboard
import app.ext2.isROrLater
import app.ext2.addFilteredTextWatcher

class FillPassengerStep1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialCardView(context, attrs) {

    /**
     * Lazy binding of the layout inflated in init; ui, declared below, binds the same layout
     * class.
     */
    private val binding by viewBinding(ViewFillPassengerStep1Binding::bind)

    /**
     * Binding of the full-name layout that is merged under R.id.passenger_full_name inside the
     * card.
     */
    private val fullNameBinding by viewBinding(PassengerFullNameMergeBinding::bind, R.id.passenger_full_name)

    /**
     * Receives the Ukraine warning event and the passengerFormChanged card events, each tagged
     * with passengerIndex.
     */
    var onChanged: ((IndexedField) -> Unit)? = null

    /**
     * Tags only onChanged events; actions sent through listener use passengerId instead.
     */
    private var passengerIndex = 0

    /**
     * Read by applyEditable, updateDocumentFields and updateDocumentFieldsState; assigning it does
     * not refresh any view by itself.
     */
    var isEditable = true

    /**
     * Second condition, next to a Russian document country, for showing buttonShowHowSelectDoc in
     * setDocumentInfo.
     */
    var isHowSelectDocAvailable = false

    /**
     * Delegates.observable runs the callback on every assignment, even an unchanged one, so
     * assigning true twice sends two UkraineWarningShown events.
     */
    var isUkraineDocumentWarningEnabled: Boolean by Delegates.observable(false) { _, _, isVisible ->
        binding.ukraineWarningInfo.isVisible = isVisible
        if (isVisible) {
            onChanged?.invoke(UkraineWarningShown(passengerIndex, Text.resource(R.string.ukraine_document_warning)))
        }
    }

    /**
     * The getter returns the last value accepted by textInputValue, not whatever the user has
     * typed into the field since then.
     */
    var lastName: String? by textInputValue(null) { fullNameBinding.etPassengerLastName }

    var firstName: String? by textInputValue(null) { fullNameBinding.etPassengerFirstName }

    var patronymic: String? by textInputValue(null) { fullNameBinding.etPassengerMiddleName }

    /**
     * Same mirroring rules as the name properties: a focused field, or one already showing the
     * value, is left as it is.
     */
    var documentNumber: String? by textInputValue(null) { binding.passengerPassportNumber }

    var email: String? by textInputValue(null) { binding.passengerContact.email }

    /**
     * Wraps a chosen card in IndexedTelmeRo with the current passengerIndex and sends it through
     * onChanged.
     */
    private val passengerFormChanged: (MileageCard) -> Unit = { mileageCard ->
        onChanged?.invoke(IndexedTelmeRo(passengerIndex, mileageCard))
    }

    /**
     * inflate with this as root attaches the layout to the card, so the lazy bindings find their
     * views under this view.
     */
    init {
        // Must come before the init below, since the bindings need the inflated views.
        inflate(context, R.layout.view_fill_passenger_step1, this)
    }

    /**
     * Updates the selector, then recomputes whether the expiry selector is enabled.
     */
    fun setCountry(country: Country) {
        runOnMainThread {
            binding.countrySelector.country = country
            updateDocumentFields()
        }
    }

    @JvmName("showDocumentType")
    fun setDocumentType(documentType: DocumentType) {
        // Writes the selector directly without touching the documentType property, so
        // updateDocumentFieldsState does not run here.
        runOnMainThread {
            binding.documentTypeSelector.documentType = documentType
            applyEditable(isEditable)
            updateDocumentFields()
        }
    }

    /**
     * Enables or disables the document, birthdate, first-name and last-name inputs only;
     * updateEditableState covers a wider set of views.
     */
    private fun applyEditable(isEditable: Boolean) {
        val editableViews = arrayOf(
            binding.passengerPassportNumber,
            binding.passportExpirationSelector,
            binding.documentTypeSelector,
            binding.isPassportExpiredToggle,
            binding.countrySelector,
            binding.birthdateSelector,
            fullNameBinding.etPassengerFirstName,
            fullNameBinding.etPassengerLastName
        )

        editableViews.forEach { view ->
            view.isEnabled = isEditable
        }
    }

    /**
     * Sets the tag used for onChanged events; it does not change passengerId.
     */
    fun setPassengerIndex(passengerIndex: Int) {
        this.passengerIndex = passengerIndex
    }

    fun getPassengerIndex(): Int {
        return passengerIndex
    }

    /**
     * Writes the selector directly; the birthdate property keeps its previous value.
     */
    fun setBirthDate(date: Date?) {
        runOnMainThread { binding.birthdateSelector.date = date }
    }

    /**
     * Renamed for the JVM because the expirationDate property's setter has the same signature.
     */
    @JvmName("showExpirationDate")
    fun setExpirationDate(date: Date?) {
        runOnMainThread { binding.passportExpirationSelector.date = date }
    }

    /**
     * Renamed for the JVM because the gender property's setter has the same signature.
     */
    @JvmName("showGender")
    fun setGender(gender: Gender) {
        runOnMainThread { applyGender(gender) }
    }

    /**
     * Goes through the selectedGender setter, which ignores null, so a null gender leaves the
     * current radio choice in place.
     */
    private fun applyGender(gender: Gender?) {
        selectedGender = gender
    }

    /**
     * Example: if isEditable is true and the expired toggle is checked, the expiry selector is
     * disabled; if the toggle is unchecked, it is enabled.
     */
    internal fun updateDocumentFields() {
        binding.passportExpirationSelector.isEnabled = isEditable && !binding.isPassportExpiredToggle.isChecked
    }

    /**
     * Fills the document and name inputs straight from a Traveller. It writes the views directly,
     * so the lastName, firstName, documentNumber and birthdate properties are not updated.
     */
    fun setDocumentInfo(traveller: Traveller, isTelmeRoAvailable: Boolean, country: Country) {
        runOnMainThread {
            val documentCountry = traveller.documentCountry
            // The hint on choosing a document is shown only for Russian documents
            binding.buttonShowHowSelectDoc.isVisible = documentCountry == CountryCodes.russia && isHowSelectDocAvailable
            // When this runs on the main thread, the nested runOnMainThread executes at once, so
            // the type is set before the lines below.
            setDocumentType(traveller.documentType)
            // The toggle is set before updateDocumentFields so the expiry selector's enabled state
            // reflects the new toggle value.
            binding.isPassportExpiredToggle.isChecked = traveller.isExpirationDateDisabled
            updateDocumentFields()
            binding.passengerPassportNumber.text = traveller.documentNumber
            binding.passportExpirationSelector.date = traveller.expirationDate?.date
            fullNameBinding.etPassengerLastName.text = traveller.lastName
            fullNameBinding.etPassengerFirstName.text = traveller.firstName
            binding.birthdateSelector.date = traveller.birthdate?.date
            applyGender(traveller.gender)
            binding.telmeRoSelector.isVisible = isTelmeRoAvailable
            binding.telmeRoSelector.telmeRo = traveller.mileageCard
            binding.countrySelector.country = country
        }
    }

    /**
     * On the main looper the block runs synchronously. Otherwise it is posted to the view and runs
     * later, so a caller on another thread cannot expect the views to be updated when the call
     * returns.
     */
    internal fun runOnMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else post(block)
    }

    // Mirrors the value into the input unless the user is editing it or it already shows that text
    private inline fun <T> textInputValue(initialValue: T, crossinline input: () -> TextInputView): ReadWriteProperty<Any?, T> {
        // Lazy, because these delegates are created while the class is being constructed, before
        // init inflates the layout; calling input() then would touch bindings that do not exist
        // yet.
        val inputView = lazy { input() }
        return object : ObservableProperty<T>(initialValue) {
            /**
             * Returning false vetoes the assignment: the property keeps its old value and
             * afterChange is skipped. Example: while the last-name field has focus, lastName =
             * "IVANOV" is ignored.
             */
            override fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean =
                !inputView.value.editText.hasFocus() && newValue != inputView.value.text

            override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
                // A null value is shown as an empty field.
                runOnMainThread { inputView.value.text = newValue?.toString() ?: "" }
            }
        }
    }

    /**
     * Adds an InputFilter that drops every character for which isRestricted returns true.
     */
    private fun TextInputView.filterSymbols(isRestricted: (Char) -> Boolean) {
        // The filter is appended after any filters the edit text already had.
        editText.filters = editText.filters + InputFilter { source, start, end, _, _, _ ->
            val allowed = source.subSequence(start, end).filterNot(isRestricted)
            // Returning null keeps the typed text unchanged. Example: "AB1", where 1 is
            // restricted, gives "AB", whose length is 2 rather than 3, so "AB" replaces the input.
            if (allowed.length == end - start) null else allowed
        }
    }


    /**
     * Set from item.id.indexInGroup in bindPassenger and attached to every action sent through
     * listener.
     */
    internal var passengerId: Int = 0
    /**
     * Callbacks read it when an event fires, so withoutListener can mute them by setting it to
     * null for a while.
     */
    internal var listener: ((PassengerAction) -> Unit)? = null
    /**
     * The middle-name state last rendered; the middleNameState observer compares against it to
     * skip re-rendering an equal state.
     */
    internal var lastMiddleNameState: MiddleNameViewState? = null
    /**
     * The contact state last rendered; used the same way by the contactState observer.
     */
    internal var lastContactState: PassengerContactViewState? = null

    /**
     * The default title is only a starting value; the callback, and with it ui, runs only on a
     * later assignment, after inflation.
     */
    var title: String by Delegates.observable(context.getString(R.string.passenger_title_default)) { _, _, value ->
        ui.passengerTitle.text = value
    }

    /**
     * A null subtitle hides the subtitle view.
     */
    var subTitle: String? by Delegates.observable<String?>(null) { _, _, value ->
        ui.passengerSubtitle.text = value
        ui.passengerSubtitle.isVisible = value != null
    }

    /**
     * Any assignment recomputes the document fields, because both expiry controls are shown only
     * when a document is required.
     */
    var isDocumentRequired: Boolean by Delegates.observable(true) { _, _, _ ->
        updateDocumentFieldsState()
    }

    // Document
    var countryOfOrigin: Country? by Delegates.observable<Country?>(null) { _, _, value ->
        ui.countrySelector.country = value
    }

    /**
     * Each assignment updates the selector and recomputes labels and expiry controls.
     * bindPassenger assigns it inside withoutListener and after countryOfOrigin, because the name
     * labels also depend on the country.
     */
    var documentType: TravellerDocumentType by Delegates.observable(
        TravellerDocumentType.PASSPORT_RU_INTERNATIONAL,
    ) { _, _, value ->
        ui.documentTypeSelector.documentType = value
        updateDocumentFieldsState()
    }

    var middleName: String by InputDelegates.textInput("") { uiFullName.etPassengerMiddleName }

    var phoneNumber: String by InputDelegates.textInput("") { ui.passengerContact.phoneNumber }

    /**
     * When the callback runs, the property already holds the new value, so updateMiddleNameState
     * renders that value and returns it to be stored as lastMiddleNameState.
     */
    var middleNameState: MiddleNameViewState? by Delegates.observable<MiddleNameViewState?>(null) { _, _, value ->
        if (lastMiddleNameState != value) {
            lastMiddleNameState = updateMiddleNameState()
        }
    }

    /**
     * Works like middleNameState: an equal state is not rendered again, and a new one is rendered
     * by updateContactState and stored.
     */
    var contactState: PassengerContactViewState? by Delegates.observable<PassengerContactViewState?>(null) { _, _, value ->
        if (lastContactState != value) {
            lastContactState = updateContactState()
        }
    }

    /**
     * Toggles the same view as isUkraineDocumentWarningEnabled but sends no onChanged event.
     */
    var isUkraineWarningInfoVisible: Boolean by Delegates.observable(false) { _, _, value ->
        ui.ukraineWarningInfo.isVisible = value
    }

    var birthdate: Date? by Delegates.observable<Date?>(null) { _, _, value ->
        ui.birthdateSelector.date = value
    }

    /**
     * The radio buttons are rewritten only when they show a different gender; null is ignored by
     * the selectedGender setter.
     */
    var gender: Gender? by Delegates.observable<Gender?>(null) { _, _, value ->
        if (selectedGender != value) {
            selectedGender = value
        }
    }

    var expirationDate: Date? by Delegates.observable<Date?>(null) { _, _, value ->
        ui.passportExpirationSelector.date = value
    }

    /**
     * Checks the toggle, then recomputes whether the expiry selector is enabled, using isEditable.
     */
    var isExpirationDateDisabledToggleChecked: Boolean by Delegates.observable(false) { _, _, value ->
        ui.isPassportExpiredToggle.isChecked = value
        updateExpirationDateEnabled(isEditable)
    }

    /**
     * Also assigned by the callback inside CardSelectAction when the user picks a card.
     */
    var telmeRo: MileageCard? by Delegates.observable<MileageCard?>(null) { _, _, value ->
        ui.telmeRoSelector.telmeRo = value
    }

    var isTelmeRoAvailable: Boolean by Delegates.observable(false) { _, _, value ->
        ui.telmeRoSelector.isVisible = value
    }

    /**
     * bindPassenger sets this view's visibility directly rather than through this property.
     */
    var isAddingFromNotebookAvailable: Boolean by Delegates.observable(false) { _, _, value ->
        ui.fillPassengerFromNotebook.isVisible = value
    }

    /**
     * Internal binding that the rest of the class uses; it resolves lazily against the layout
     * inflated in init.
     */
    internal val ui by viewBinding(ViewFillPassengerStep1Binding::bind)
    private val uiFullName by viewBinding(PassengerFullNameMergeBinding::bind, R.id.passenger_full_name)

    /**
     * Passes straight through to the hint button's own callback; no state is kept here.
     */
    var onChangedVisibilitySelectDocSheet: ((Boolean) -> Unit)?
        get() = ui.buttonShowHowSelectDoc.onChangedVisibilitySheet
        set(value) {
            ui.buttonShowHowSelectDoc.onChangedVisibilitySheet = value
        }

    /**
     * The radio buttons themselves are the source of truth. The getter maps the checked id to a
     * Gender, and a group with nothing checked (id -1) reads as null.
     */
    internal var selectedGender: Gender?
        get() = when (ui.genderSelection.passengerGenderSelector.checkedRadioButtonId) {
            ui.genderSelection.radioBtnMale.id -> Gender.MALE
            ui.genderSelection.radioBtnFemale.id -> Gender.FEMALE
            else -> null
        }
        set(value) {
            // Null leaves the radio group unchanged, so a gender cannot be cleared through this
            // setter.
            if (value == null) return
            // Both buttons are written, so exactly one ends up checked for MALE or FEMALE.
            ui.genderSelection.radioBtnMale.isChecked = value == Gender.MALE
            ui.genderSelection.radioBtnFemale.isChecked = value == Gender.FEMALE
        }

    /**
     * Runs after the first init block, so the full-name views are already inflated.
     */
    init {
        with(uiFullName) {
            // A fresh id for each name input keeps ids from repeating when several of these cards
            // sit in one view hierarchy.
            etPassengerFirstName.id = View.generateViewId()
            // Asks the keyboard for capital letters; the filters set in setupInputs enforce
            // capitals whatever is typed.
            etPassengerFirstName.editText.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            etPassengerLastName.id = View.generateViewId()
            etPassengerLastName.editText.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            etPassengerMiddleName.id = View.generateViewId()
            etPassengerMiddleName.editText.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        }
        // Applies the same dimension-resource radius to all four corners of the card.
        val cornerRadius = getDimensionPx(R.dimen.passenger_card_corner_radius)
        shapeAppearanceModel = shapeAppearanceModel.toBuilder().setAllCornerSizes(cornerRadius).build()
        // Filters are installed before the listeners; setupInputs also installs the name text
        // watchers.
        setupInputs()
        setupListeners()
    }

    /**
     * Renders one TravellerItem. The id and dispatcher are stored first, so every action sent
     * afterwards carries this passenger's id.
     */
    fun bindPassenger(item: TravellerItem) {
        passengerId = item.id.indexInGroup
        listener = item.actionDispatcher
        telmeRo = item.traveller.mileageCard
        // Built from the item; the observer re-renders the middle-name block only when this
        // differs from the last rendered state.
        middleNameState = MiddleNameViewState(
            item.isMiddleNameRequired,
            item.traveller.hasMiddleName,
            item.traveller.middleName,
        )
        contactState = PassengerContactViewState(
            item.isPassengerContactVisible,
            item.traveller.phoneNumber.formatted,
            item.traveller.emailAddress.value,
        )
        isUkraineWarningInfoVisible = item.isUkraineWarningInfoVisible
        // Muted so the document controls it updates send nothing back.
        withoutListener { isDocumentRequired = item.isDocumentRequired }
        title = item.title.asText(context)
        subTitle = item.subTitle?.asText(context)

        // Writes the name, document and date values with the listener muted.
        dispatchPassengerUpdate(item.traveller, item.country, item.isMileageCardAllowed)

        ui.fillPassengerFromNotebook.isVisible = item.isAddingFromNotebookAvailable
        // countryOfOrigin is set before documentType because the documentType observer rebuilds
        // the name labels, and those depend on the country.
        withoutListener {
            isExpirationDateDisabledToggleChecked = item.traveller.isExpirationDateDisabled
            countryOfOrigin = item.country
            documentType = item.traveller.documentType
        }
        // Recomputes once more after all inputs are set, so labels, visibility and enabled state
        // agree with the final type, requirement and toggle values.
        updateDocumentFieldsState()
        showValidationErrors(item.errors)
        setFullNamePlaceholderVisibility(item.fullNamePlaceholderVisible)
    }

    /**
     * Clears every field error first, so an empty collection removes all messages.
     */
    fun showValidationErrors(validationErrors: Collection<FieldError>) {
        // The error messages are cleared one by one here; any error left uncleared would stay on
        // screen after it is fixed.
        showBirthdateError(null)
        showDocumentTypeError(null)
        showDocumentNumberError(null)
        showExpirationDateError(null)
        showNameError(uiFullName.etPassengerFirstName, null)
        showNameError(uiFullName.etPassengerLastName, null)
        showNameError(uiFullName.etPassengerMiddleName, null)
        showGenderError(null)
        showPhoneError(null)
        showEmailError(null)

        // Only the first error of each error class is shown
        validationErrors.groupBy { it.javaClass }
            .forEach { (_, errors) ->
                when (val error = errors.firstOrNull()) {
                    is BirthdateError -> showBirthdateError(error)
                    is DocumentTypeError -> showDocumentTypeError(error)
                    is DocumentNumberError -> showDocumentNumberError(error)
                    is DocumentExpirationError -> showExpirationDateError(error)
                    is FirstNameError -> showNameError(uiFullName.etPassengerFirstName, error)
                    is LastNameError -> showNameError(uiFullName.etPassengerLastName, error)
                    is MiddleNameError -> showNameError(uiFullName.etPassengerMiddleName, error)
                    is GenderNotSelectedError -> showGenderError(error)
                    is PhoneError -> showPhoneError(error)
                    is EmailError -> showEmailError(error)
                    else -> Unit
                }
            }
    }

    /**
     * Each callback reads listener when it fires, so actions are dropped while withoutListener has
     * muted it.
     */
    private fun setupListeners() {
        setupDocumentListeners()
        setupContactListeners()
        // Hides the keyboard before asking to pick a passenger from the notebook.
        ui.fillPassengerFromNotebook.setOnClickListener {
            hideKeyboard()
            listener?.invoke(SelectPassengerAction(passengerId))
        }
        ui.documentHint.setSubtitleLinks(R.string.passenger_document_hint) { link ->
            // The "find" link in the hint opens the detailed document hint
            if (link == "find") {
                listener?.invoke(OpenHintAction(passengerId, Text.res(R.string.passenger_document_hint_details)))
            }
        }
        // Sends the new date; a cleared date is passed as it comes.
        ui.birthdateSelector.onDateChanged = { date ->
            listener?.invoke(BirthdateChangeAction(passengerId, date))
        }
        // Reads selectedGender after the group has changed, so the action carries the new choice,
        // or null if nothing is checked.
        ui.genderSelection.passengerGenderSelector.setOnCheckedChangeListener { _, _ ->
            val gender = selectedGender
            listener?.invoke(GenderAction(passengerId, gender))
        }
        // Hides the keyboard before the card picker opens.
        ui.telmeRoSelector.setOnClickListener {
            hideKeyboard()
            // The action carries a callback that writes the chosen card back into telmeRo, which
            // updates the selector.
            listener?.invoke(CardSelectAction(ui.telmeRoSelector.telmeRo) { card -> telmeRo = card })
        }
    }

    /**
     * Enables or disables every input view. It takes the flag as a parameter and does not change
     * isEditable.
     */
    internal fun updateEditableState(isEnabled: Boolean) {
        listOf<View>(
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
            ui.genderSelection.passengerGenderSelector,
            ui.passengerContact,
            ui.telmeRoSelector,
        ).forEach { it.isEnabled = isEnabled }
        // The expiry selector also depends on the toggle, so it is handled by
        // updateExpirationDateEnabled rather than by the plain isEnabled write.
        updateExpirationDateEnabled(isEnabled)
        ui.birthdateSelector.setDateEnabled(isEnabled)
    }

    /**
     * Uses the type shown in the selector, not the documentType property. When the toggle applies
     * to that type, enabled = !checked && isEnabled; otherwise enabled = isEnabled. Example:
     * toggle checked and isEnabled true gives a disabled selector.
     */
    internal fun updateExpirationDateEnabled(isEnabled: Boolean) {
        val selectedDocumentType = ui.documentTypeSelector.documentType
        if (selectedDocumentType != null && expirationDateDisabledToggleVisible(selectedDocumentType)) {
            ui.passportExpirationSelector.setDateEnabled(!ui.isPassportExpiredToggle.isChecked && isEnabled)
            return
        }
        ui.passportExpirationSelector.setDateEnabled(isEnabled)
    }

    /**
     * Also clears the text and unchecks the toggle, so the hidden field keeps no leftover middle
     * name.
     */
    private fun hideMiddleName() {
        uiFullName.etPassengerMiddleName.isVisible = false
        uiFullName.noMiddleNameToggle.isVisible = false
        uiFullName.etPassengerMiddleName.editText.setText(null)
        uiFullName.noMiddleNameToggle.isChecked = false
    }

    // Runs the block with the listener muted so that programmatic changes are not reported
    internal fun withoutListener(block: () -> Unit) {
        // The saved listener is put back after the block. Only actions sent synchronously inside
        // the block are dropped; work posted through runOnMainThread runs later, with the listener
        // restored.
        val savedListener = listener
        listener = null
        block()
        listener = savedListener
    }

    /**
     * When isCanBeRemoved() is true, the field is shown and the toggle unchecked. When it is
     * false, the field is hidden, the toggle checked and the text cleared. In both cases the
     * toggle itself stays visible, and middleName is then set from state.middleName().
     */
    private fun showMiddleName(state: MiddleNameViewState) {
        uiFullName.etPassengerMiddleName.isVisible = state.isCanBeRemoved()
        uiFullName.noMiddleNameToggle.isChecked = !state.isCanBeRemoved()
        uiFullName.noMiddleNameToggle.isVisible = true
        if (!state.isCanBeRemoved()) {
            uiFullName.etPassengerMiddleName.editText.setText(null)
        }
        middleName = state.middleName()
    }

    private fun updateFullNameLabels() {
        uiFullName.etPassengerLastName.label = labelWithDocumentSuffix(R.string.passenger_last_name)
        uiFullName.etPassengerFirstName.label = labelWithDocumentSuffix(R.string.passenger_first_name)
        uiFullName.etPassengerMiddleName.label = labelWithDocumentSuffix(R.string.passenger_middle_name)
    }

    /**
     * The suffix comes from passengerNameLabelRes(documentType) but is dropped for PASSPORT with a
     * non-Ukraine country. Example: PASSPORT with Ukraine gives "label suffix"; PASSPORT with
     * another country gives just "label"; a null resource also gives just "label".
     */
    private fun labelWithDocumentSuffix(labelRes: Int): String {
        val suffixRes = passengerNameLabelRes(documentType).takeUnless {
            documentType == TravellerDocumentType.PASSPORT && !countryOfOrigin.isUkraine()
        }
        val suffix = suffixRes?.let { " " + ui.root.context.getString(it) } ?: ""
        return ui.root.context.getString(labelRes) + suffix
    }

    /**
     * Any error other than BirthdateError, including null, clears the message by setting "".
     */
    private fun showBirthdateError(error: FieldError?) {
        val message = if (error is BirthdateError) {
            context.getString(birthdateValidationRes(error))
        } else {
            ""
        }
        ui.birthdateSelector.error = message
    }

    /**
     * The contact block is shown only for a non-null state whose isHavingRegionUa() is true;
     * bottomSpace takes its place otherwise. Phone and email are written even while hidden, and a
     * null state writes empty strings.
     */
    internal fun updateContactState(): PassengerContactViewState? {
        val state = contactState
        val isContactVisible = state != null && state.isHavingRegionUa()
        ui.passengerContact.isVisible = isContactVisible
        ui.bottomSpace.isVisible = !isContactVisible
        phoneNumber = state?.phoneNumber() ?: ""
        email = state?.email() ?: ""
        return state
    }

    /**
     * A null error clears the field by setting an empty message.
     */
    private fun showDocumentNumberError(error: DocumentNumberError?) {
        val message = error?.let { context.getString(documentNumberErrorRes(it)) }
        ui.passengerPassportNumber.setError(message ?: "")
    }

    private fun showDocumentTypeError(error: DocumentTypeError?) {
        val message = error?.let { context.getString(documentValidationFailureRes(it)) }
        ui.documentTypeSelector.setError(message ?: "")
    }

    /**
     * The when has no else branch, so it covers every EmailError value; adding a new one will not
     * compile until a branch is added here.
     */
    private fun showEmailError(error: EmailError?) {
        val message = when (error) {
            EmailError.EmailValidator -> context.getString(R.string.passenger_email_error)
            null -> ""
        }
        ui.passengerContact.email.setError(message)
    }

    private fun showExpirationDateError(error: DocumentExpirationError?) {
        val message = error?.let { context.getString(documentExpiryRuleRes(it)) }
        ui.passportExpirationSelector.error = message ?: ""
    }

    /**
     * The three subtypes plus null make this when exhaustive over NameError; a new subtype needs
     * its own branch and string.
     */
    private fun showNameError(view: TextInputView, error: NameError?) {
        val message = when (error) {
            is FirstNameError -> context.getString(firstNameErrorRes(error))
            is LastNameError -> context.getString(lastNameErrorRes(error))
            is MiddleNameError -> context.getString(middleNameErrorRes(error))
            null -> ""
        }
        view.setError(message)
    }

    /**
     * GenderNotSelectedError is compared by equality, so only that value shows the error; anything
     * else, including null, hides it.
     */
    private fun showGenderError(error: GenderNotSelectedError?) {
        if (error == GenderNotSelectedError) {
            ui.genderSelection.genderError.isVisible = true
        } else {
            ui.genderSelection.genderError.isVisible = false
        }
    }

    /**
     * Renders the state, or hides the block when there is none, then adjusts the keyboard actions.
     * It returns the state so the caller can cache it.
     */
    internal fun updateMiddleNameState(): MiddleNameViewState? {
        val state = middleNameState
        if (state != null && state.isMiddleNamePresented()) {
            showMiddleName(state)
        } else {
            hideMiddleName()
        }
        setImeOption(state)
        return state
    }

    private fun showPhoneError(error: PhoneError?) {
        val message = when (error) {
            PhoneError.PhoneValidator -> context.getString(R.string.passenger_phone_error)
            null -> ""
        }
        ui.passengerContact.phoneNumber.setError(message)
    }

    /**
     * The name filters are applied now and applied again by the key listener on key events.
     */
    private fun setupInputs() {
        applyFullNameFilters()
        val keyListener = KeyCodeListener { applyFullNameFilters() }
        uiFullName.etPassengerLastName.editText.setOnKeyListener(keyListener)
        uiFullName.etPassengerFirstName.editText.setOnKeyListener(keyListener)
        uiFullName.etPassengerMiddleName.editText.setOnKeyListener(keyListener)
        // InputFilter.AllCaps(Locale) exists only from Android R, so older versions use the
        // default-locale filter. With Locale.ENGLISH, uppercasing does not follow device-locale
        // rules such as Turkish i becoming İ.
        ui.passengerPassportNumber.editText.filters = if (isROrLater) {
            arrayOf<InputFilter>(InputFilter.AllCaps(Locale.ENGLISH), DocumentNumberFilter())
        } else {
            arrayOf<InputFilter>(InputFilter.AllCaps(), DocumentNumberFilter())
        }
        setupFullNameListeners()
    }

    /**
     * Phone and email send each text change. Focusing a field sends a focus action; leaving it
     * sends a validation request only when it holds text, so an empty field is not validated on
     * blur.
     */
    private fun setupContactListeners() {
        val phoneEditText = ui.passengerContact.phoneNumber.editText
        phoneEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                listener?.invoke(PhoneChangeAction(passengerId, editable?.toString()))
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        phoneEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                listener?.invoke(FieldFocusAction(passengerId, FieldName.Phone))
            } else if (phoneEditText.text.isNotNullOrEmpty()) {
                listener?.invoke(ValidateFieldAction(passengerId, FieldName.Phone))
            }
        }
        val emailEditText = ui.passengerContact.email.editText
        emailEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                listener?.invoke(EmailChangeAction(passengerId, editable?.toString()))
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        emailEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                listener?.invoke(FieldFocusAction(passengerId, FieldName.Email))
            } else if (emailEditText.text.isNotNullOrEmpty()) {
                listener?.invoke(ValidateFieldAction(passengerId, FieldName.Email))
            }
        }
    }

    /**
     * Wires the document controls; each action carries passengerId except the country picker's.
     */
    private fun setupDocumentListeners() {
        ui.documentTypeSelector.setOnClickListener {
            hideKeyboard()
            listener?.invoke(DocumentTypeSelectAction(passengerId))
        }
        ui.countrySelector.setOnClickListener {
            // The picker's result comes back through this callback and is shown via
            // countryOfOrigin.
            listener?.invoke(CountrySelectAction { country -> countryOfOrigin = country })
        }
        // The how-to-choose hint is shown only for Russia and only when a document is required;
        // setDocumentInfo uses isHowSelectDocAvailable instead of isDocumentRequired.
        ui.countrySelector.onCountryChanged = { country ->
            listener?.invoke(CountryChangeAction(passengerId, country))
            ui.buttonShowHowSelectDoc.isVisible = country != null &&
                CountryCode.isEqual(country.countryISOAlpha2, CountryCodes.russia) &&
                isDocumentRequired
        }
        // A null type sends nothing.
        ui.documentTypeSelector.onDocumentTypeChanged = { type ->
            if (type != null) {
                listener?.invoke(DocumentTypeChangeAction(passengerId, type))
            }
        }
        ui.isPassportExpiredToggle.setOnCheckedChangeListener { _, isChecked ->
            listener?.invoke(ExpirationToggleAction(passengerId, isChecked))
        }
        val documentNumberEditText = ui.passengerPassportNumber.editText
        documentNumberEditText.addTextChangedListener(object : TextWatcher {
            // A null Editable sends nothing, while an empty string is still sent.
            override fun afterTextChanged(editable: Editable?) {
                val text = editable?.toString()
                if (text != null) {
                    listener?.invoke(DocumentNumberChangeAction(passengerId, text))
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        // Gaining focus also clears the number's error, so the user edits without the old message.
        documentNumberEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                listener?.invoke(FieldFocusAction(passengerId, FieldName.DocumentNumber))
                showDocumentNumberError(null)
            } else if (documentNumberEditText.text.isNotNullOrEmpty()) {
                listener?.invoke(ValidateFieldAction(passengerId, FieldName.DocumentNumber))
            }
        }
        ui.passportExpirationSelector.onDateChanged = { date ->
            listener?.invoke(ExpirationDateAction(passengerId, date))
        }
    }

    /**
     * Each name field sends its text through a watcher that filters out restricted symbols; focus
     * and blur follow the same rules as the contact fields.
     */
    private fun setupFullNameListeners() {
        val firstNameEditText = uiFullName.etPassengerFirstName.editText
        firstNameEditText.addFilteredTextWatcher(::isRestrictedNameSymbol) { text ->
            listener?.invoke(FirstNameAction(passengerId, text))
        }
        firstNameEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                listener?.invoke(FieldFocusAction(passengerId, FieldName.FirstName))
            } else if (firstNameEditText.text.isNotNullOrEmpty()) {
                listener?.invoke(ValidateFieldAction(passengerId, FieldName.FirstName))
            }
        }
        val lastNameEditText = uiFullName.etPassengerLastName.editText
        lastNameEditText.addFilteredTextWatcher(::isRestrictedNameSymbol) { text ->
            listener?.invoke(LastNameAction(passengerId, text))
        }
        lastNameEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                listener?.invoke(FieldFocusAction(passengerId, FieldName.LastName))
            } else if (lastNameEditText.text.isNotNullOrEmpty()) {
                listener?.invoke(ValidateFieldAction(passengerId, FieldName.LastName))
            }
        }
        val middleNameEditText = uiFullName.etPassengerMiddleName.editText
        middleNameEditText.addFilteredTextWatcher(::isRestrictedNameSymbol) { text ->
            listener?.invoke(IndexedMiddleName(passengerId, text))
        }
        middleNameEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                listener?.invoke(FieldFocusAction(passengerId, FieldName.MiddleName))
            } else if (middleNameEditText.text.isNotNullOrEmpty()) {
                listener?.invoke(ValidateFieldAction(passengerId, FieldName.MiddleName))
            }
        }
        // A checked toggle means there is no middle name, so the action carries false.
        uiFullName.noMiddleNameToggle.setOnCheckedChangeListener { _, isChecked ->
            val hasMiddleName = !isChecked
            listener?.invoke(MiddleNameAction(passengerId, hasMiddleName))
        }
    }

    /**
     * Hidden placeholders are set to null rather than empty strings.
     */
    private fun setFullNamePlaceholderVisibility(isVisible: Boolean) {
        if (isVisible) {
            uiFullName.etPassengerLastName.placeHolder = resources.getString(R.string.passenger_last_name_placeholder)
            uiFullName.etPassengerFirstName.placeHolder = resources.getString(R.string.passenger_first_name_placeholder)
            uiFullName.etPassengerMiddleName.placeHolder = resources.getString(R.string.passenger_middle_name_placeholder)
        } else {
            uiFullName.etPassengerLastName.placeHolder = null
            uiFullName.etPassengerFirstName.placeHolder = null
            uiFullName.etPassengerMiddleName.placeHolder = null
        }
    }

    /**
     * With a visible, removable middle name, first name gets Next and middle name gets Done;
     * otherwise first name gets Done and the middle name's option is left unchanged.
     */
    private fun setImeOption(state: MiddleNameViewState?) {
        if (state != null && state.isCanBeRemoved() && state.isMiddleNamePresented()) {
            uiFullName.etPassengerFirstName.editText.imeOptions = EditorInfo.IME_ACTION_NEXT
            uiFullName.etPassengerMiddleName.editText.imeOptions = EditorInfo.IME_ACTION_DONE
        } else {
            uiFullName.etPassengerFirstName.editText.imeOptions = EditorInfo.IME_ACTION_DONE
        }
    }

    /**
     * Runs entirely muted. Name and number writes go through textInputValue, so a focused field is
     * not overwritten. countryOfOrigin is assigned again later in bindPassenger.
     */
    private fun dispatchPassengerUpdate(
        person: Traveller,
        countryOfOrigin: Country?,
        telmeRoAvailable: Boolean
    ) {
        withoutListener {
            documentNumber = person.documentNumber
            lastName = person.lastName
            firstName = person.firstName
            birthdate = person.birthdate?.date
            gender = person.gender
            expirationDate = person.expirationDate?.date
            isTelmeRoAvailable = telmeRoAvailable
            this.countryOfOrigin = countryOfOrigin
        }
    }

    /**
     * Replaces each filter array with the caps filters, so calling this again does not pile up
     * filters. The first-name and last-name fields then get the restricted-symbol filter, which
     * builds a new array and leaves the shared caps array unchanged.
     */
    private fun applyFullNameFilters() {
        val capsFilters = context.getAllCapsFilters()
        with(uiFullName) {
            etPassengerFirstName.editText.filters = capsFilters
            etPassengerLastName.editText.filters = capsFilters
            etPassengerMiddleName.editText.filters = capsFilters
            etPassengerFirstName.filterSymbols(::isRestrictedNameSymbol)
            etPassengerLastName.filterSymbols(::isRestrictedNameSymbol)
        }
    }

    /**
     * Derives the document fields from documentType, isDocumentRequired and the toggle flag.
     * Example: a type with hasExpireDate, a required document and a checked toggle give a visible
     * but disabled expiry selector.
     */
    private fun updateDocumentFieldsState() {
        ui.passengerPassportNumber.label = ui.root.context.getString(passengerPassportNumberLabelRes(documentType))
        ui.passportExpirationSelector.isVisible = documentType.hasExpireDate && isDocumentRequired
        ui.isPassportExpiredToggle.isVisible = expirationDateDisabledToggleVisible(documentType) && isDocumentRequired
        // Re-syncs the toggle from the property before its checked state is read on the next line.
        ui.isPassportExpiredToggle.isChecked = isExpirationDateDisabledToggleChecked
        val isExpirationDateEditable = documentType.hasExpireDate && !ui.isPassportExpiredToggle.isChecked
        ui.passportExpirationSelector.setDateEnabled(isExpirationDateEditable && isEditable)
        updateFullNameLabels()
    }
}
