package ru.zenvinex.mainflow.step1.passengers.ui.view

import android.content.Context
import android.os.Looper
import android.text.InputFilter
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.booking.passengers2.IndexedTelmeRo
import app.booking.passengers2.SectionHeaderAction
import app.booking.passengers2.UkraineWarningShown
import app.core.text.Text
import app.traveller.DocumentType
import app.traveller.Gender
import app.traveller.MileageCard
import app.traveller2.Traveller
import app.validation.isRestrictedNameSymbol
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

class FillPassengerStep1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding by viewBinding(ViewFillPassengerStep1Binding::bind)

    private val fullNameBinding by viewBinding(PassengerFullNameMergeBinding::bind, R.id.passengerFullName)

    var onChanged: ((SectionHeaderAction) -> Unit)? = null

    private var passengerIndex = 0

    var isEditable = true

    var isHowSelectDocAvailable = false

    /**
     * The callback fires on every assignment, so setting true again reports the warning again.
     */
    var isUkraineDocumentWarningEnabled: Boolean by Delegates.observable(false) { _, _, isVisible ->
        binding.ukraineWarningInfo.isVisible = isVisible
        if (isVisible) {
            onChanged?.invoke(UkraineWarningShown(passengerIndex, Text.resource(R.string.ukraine_document_warning)))
        }
    }

    var lastName: String? by textInputValue(null) { fullNameBinding.lastNameInput }

    var firstName: String? by textInputValue(null) { fullNameBinding.firstNameInput }

    var patronymic: String? by textInputValue(null) { fullNameBinding.patronymicInput }

    var documentNumber: String? by textInputValue(null) { binding.documentNumberInput }

    var email: String? by textInputValue(null) { binding.emailInput }

    /**
     * Tags the card with the index current at call time.
     */
    private val passengerFormChanged: (MileageCard) -> Unit = { mileageCard ->
        onChanged?.invoke(IndexedTelmeRo(passengerIndex, mileageCard))
    }

    init {
        // Must come before the filters below, since the bindings need the inflated views.
        inflate(context, R.layout.view_fill_passenger_step1, this)
        fullNameBinding.lastNameInput.filterSymbols(::isRestrictedNameSymbol)
        fullNameBinding.firstNameInput.filterSymbols(::isRestrictedNameSymbol)
    }

    fun setCountry(country: Country) {
        runOnMainThread {
            binding.countrySelector.country = country
            updateDocumentFields()
        }
    }

    fun setDocumentType(documentType: DocumentType) {
        runOnMainThread {
            binding.documentTypeSelector.documentType = documentType
            // Enabled state follows isEditable only when this runs; setting isEditable alone
            // changes no views.
            applyEditable(isEditable)
            updateDocumentFields()
        }
    }

    private fun applyEditable(isEditable: Boolean) {
        val editableViews = arrayOf(
            binding.documentNumberInput,
            binding.expirationDateInput,
            binding.documentTypeSelector,
            binding.noExpirationDateCheckbox,
            binding.countrySelector,
            binding.birthDateInput,
            fullNameBinding.firstNameInput,
            fullNameBinding.lastNameInput
        )

        editableViews.forEach { view ->
            view.isEnabled = isEditable
        }
    }

    fun setPassengerIndex(passengerIndex: Int) {
        this.passengerIndex = passengerIndex
    }

    fun getPassengerIndex(): Int {
        return this.getPassengerIndex()
    }

    fun setBirthDate(date: Date?) {
        runOnMainThread { binding.birthDateInput.date = date }
    }

    fun setExpirationDate(date: Date?) {
        runOnMainThread { binding.expirationDateInput.date = date }
    }

    fun setGender(gender: Gender) {
        runOnMainThread { applyGender(gender) }
    }

    private fun applyGender(gender: Gender) {
        binding.genderSelector.gender = gender
    }

    private fun updateDocumentFields() {
        // The expiration date is editable only when the form is editable and the no-expiration box
        // is unchecked.
        binding.expirationDateInput.isEnabled = isEditable && !binding.noExpirationDateCheckbox.isChecked
    }

    fun setDocumentInfo(traveller: Traveller, isTelmeRoAvailable: Boolean, country: Country) {
        runOnMainThread {
            val documentCountry = traveller.documentCountry
            // The hint on choosing a document is shown only for Russian documents
            binding.buttonShowHowSelectDoc.isVisible = documentCountry == CountryCodes.russia && isHowSelectDocAvailable
            // Already on the main thread here, so this runs at once, while the checkbox still
            // holds its previous state.
            setDocumentType(traveller.documentType)
            binding.noExpirationDateCheckbox.isChecked = traveller.isExpirationDateDisabled
            binding.documentNumberInput.text = traveller.documentNumber
            binding.expirationDateInput.date = traveller.expirationDate?.date
            fullNameBinding.lastNameInput.text = traveller.lastName
            fullNameBinding.firstNameInput.text = traveller.firstName
            binding.birthDateInput.date = traveller.birthdate
            applyGender(traveller.gender)
            binding.telmeRoSelector.isVisible = isTelmeRoAvailable
            binding.telmeRoSelector.telmeRo = traveller.mileageCard
            binding.countrySelector.country = country
        }
    }

    private fun runOnMainThread(block: () -> Unit) {
        // Calls from other threads are posted to the view's queue and run later, not before this
        // method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else post(block)
    }

    // Mirrors the value into the input unless the user is editing it or it already shows that text
    private inline fun <T> textInputValue(initialValue: T, crossinline input: () -> TextInputView): ReadWriteProperty<Any?, T> {
        // Lazy because these delegates are created before init inflates the layout, so the input
        // can't be looked up yet.
        val inputView = lazy { input() }
        return object : ObservableProperty<T>(initialValue) {
            /**
             * Returning false vetoes the change: while the field has focus, or already shows this
             * text, the property keeps its old value and the input is left alone.
             */
            override fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean =
                !inputView.value.editText.hasFocus() && newValue != inputView.value.text

            override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
                // A null value clears the input, since it is written as an empty string.
                runOnMainThread { inputView.value.text = newValue?.toString() ?: "" }
            }
        }
    }

    private fun TextInputView.filterSymbols(isRestricted: (Char) -> Boolean) {
        // Assigning the array replaces any filters the edit text already had.
        editText.filters = arrayOf(InputFilter { source, start, end, _, _, _ ->
            val allowed = source.subSequence(start, end).filterNot(isRestricted)
            // Returning null keeps the typed text as it is; otherwise only the allowed characters
            // are inserted, so pasting three characters with one restricted inserts the other two.
            if (allowed.length == end - start) null else allowed
        })
    }

}
