/*
 * Builds a four-field card entry form and keeps each field formatted, validated and reported as
 * the user types. Each field's afterTextChanged feeds a handle*Input method, which reformats where
 * needed, clears that field's error once the text is valid, notifies fieldChangeListener and sends
 * all four values to onCardInfoChanged. Errors are set only when a field loses focus, so they
 * appear on leaving a field and vanish as soon as its text becomes valid. Binding names do not
 * match contents: holderNameInput carries the card number, and the property accessors map each
 * value to the field that actually holds it.
 */
package ru.zenvinex.credit_card.view

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import app.ext2.doOnFocusLost
import app.ext2.focusNextView
import app.ext2.getActivityOfView
import app.ext2.setNextFocusOnAction
import app.ext2.showKeyboard

import resources.ResourceIds

import cardinput.CardInputUtils

import cardbrand.CardBrandStyle

import paymentsystem.PaymentCardBrand

import ru.zenvinex.credit_card.databinding.CreditCardViewCardBinding

import filters.NameCharacterFilter
import ui.filter.SanitizingInputFilter

/**
 * A simple view for capturing credit card data.
 */
class CreditCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Receives card number, expiration date, holder name and cvv on every change.
     */
    var onCardInfoChanged: ((String, String, String, String) -> Unit)? = null

    /**
     * Receives the field type and its validity after every text change, from all four handlers.
     */
    var fieldChangeListener: FieldChangeListener? = null

    /**
     * Inflating with this view as parent attaches the layout's views directly to the
     * ConstraintLayout.
     */
    private val binding =
        CreditCardViewCardBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Label of the number field captured at construction, so setNumberError can restore it after
     * setNumberWarningMessage replaces it; empty if the layout sets none.
     */
    private val numberLabelDefault: String = binding.holderNameInput.label ?: ""

    /**
     * Default check only requires at least 16 characters; it is passed into
     * CardInputUtils.isNumberValid, so replacing it changes every number validation here.
     */
    var cardNumberValidator: (String) -> Boolean = PanLengthCheck
    /**
     * Consulted on each number change to pick the logo and brand label; the default yields no logo
     * brand and clears the status.
     */
    var cardViewDelegate: CardViewDelegate = CardViewDelegate.default

    /**
     * Whether first side fields are enabled.
     */
    var sideOneEnabled: Boolean = true
        set(value) {
            field = value
            binding.apply {
                holderNameInput.isEnabled = value
                expiryDateInput.isEnabled = value
                cvvInput.isEnabled = value
                // Re-runs number handling on existing non-blank text so the formatting, logo and
                // validity reflect the new flag, since formatPan and validateNumber both receive
                // its inverse.
                holderNameInput.editText.editableText
                    ?.takeIf { it.isNotBlank() }
                    ?.let { handlePanInput(it) }
            }
        }

    /**
     * Whether second side fields are enabled.
     */
    var cvvEnabled: Boolean = true
        set(value) {
            // Controls the field held by cardNumberInput (the cvv) and whether isFormValid and
            // hasAllErrors consider it.
            field = value
            binding.apply {
                cardNumberInput.isEnabled = value
                cardNumberInput.isVisible = value
                // With the cvv field shown, the holder name field's keyboard action moves on;
                // hidden, it becomes the last field and its action is Done with no forward focus.
                if (value) {
                    cvvInput.editText.imeOptions = EditorInfo.IME_ACTION_NEXT
                    cvvInput.editText.nextFocusForwardId = ResourceIds.nextFocusForward
                } else {
                    cvvInput.editText.imeOptions = EditorInfo.IME_ACTION_DONE
                    cvvInput.editText.nextFocusForwardId = View.NO_ID
                }
            }
        }

    /**
     * The number field keeps spaces from formatting, so reading strips them: "4111 1111 1111 1111"
     * reads as "4111111111111111".
     */
    var cardNumber: String
        get() {
            // Remove whitespace(s) since numbers are formatted.
            return binding.holderNameInput.text.replace("\\s+".toRegex(), "")
        }
        set(value) {
            binding.holderNameInput.text = value
        }

    /**
     * Reads and writes cardNumberInput, which holds the cvv.
     */
    var cvv: String
        get() = binding.cardNumberInput.text
        set(value) {
            binding.cardNumberInput.text = value
        }

    var expirationDate: String
        get() = binding.expiryDateInput.text
        set(value) {
            binding.expiryDateInput.text = value
        }

    /**
     * Reads and writes cvvInput, which holds the holder name.
     */
    var holderName: String
        get() = binding.cvvInput.text
        set(value) {
            binding.cvvInput.text = value
        }

    init {
        // Filters run in array order on the holder name field: name character filtering,
        // upper-casing, then sanitizing.
        binding.cvvInput.editText.filters = arrayOf(
            NameCharacterFilter(),
            InputFilter.AllCaps(),
            SanitizingInputFilter()
        )

        // Each of the four watchers only forwards afterTextChanged, so every handler sees the
        // complete text after the edit.
        binding.holderNameInput.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                handlePanInput(editable)
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) { /* no-op */
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                /* no-op */
            }
        })

        binding.expiryDateInput.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                handleExpireInput(editable)
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) { /* no-op */
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                /* no-op */
            }
        })

        // cvvInput holds the holder name, and cardNumberInput holds the cvv.
        binding.cvvInput.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                handleHolderInput(editable)
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) { /* no-op */
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                /* no-op */
            }
        })

        binding.cardNumberInput.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                handleCvvInput(editable)
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) { /* no-op */
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                /* no-op */
            }
        })

        // Errors are raised only here, on focus loss; the text handlers can only clear them.
        binding.holderNameInput.editText.doOnFocusLost {
            setNumberError(!validateNumber(cardNumber))
        }
        binding.expiryDateInput.editText.doOnFocusLost {
            setExpireDateError(!CardInputUtils.isExpireDateValid(expirationDate))
        }
        binding.cvvInput.editText.doOnFocusLost {
            setHolderNameError(!CardInputUtils.isHolderNameValid(holderName))
        }
        binding.cardNumberInput.editText.doOnFocusLost {
            setCvvError(!CardInputUtils.isCvvValid(cvv))
        }

        // Keyboard action chain: number, then expiry, then holder name, then cvv.
        binding.holderNameInput.editText.setNextFocusOnAction(binding.expiryDateInput.editText)
        binding.expiryDateInput.editText.setNextFocusOnAction(binding.cvvInput.editText)
        binding.cvvInput.editText.setNextFocusOnAction(binding.cardNumberInput.editText)
    }

    /** Set the card status title and the separator color. */
    private fun setNumberStatus(title: String, @ColorInt color: Int) {
        // The title and separator share one colour, so a brand colour tints both and clearing
        // makes both transparent.
        binding.titleTextView.text = title
        binding.titleTextView.setTextColor(color)
        binding.separatorView.setBackgroundColor(color)
    }

    /** Show the label and color of the card brand. */
    private fun showCardBrand(cardBrand: PaymentCardBrand) {
        // Label is resolved with the context, presumably for localized text, while the colour
        // depends only on the brand.
        val text = CardBrandStyle.label(cardBrand, context)
        val color = CardBrandStyle.color(cardBrand)
        setNumberStatus(text, color)
    }

    /**
     * Null editables are ignored; otherwise the text is reformatted in place and every dependent
     * piece of the UI is refreshed.
     */
    private fun handlePanInput(nullableEditable: Editable?) {
        nullableEditable ?: return
        // Keeps digits and '*' only, so "4111 11** ****" becomes "411111******"; this unformatted
        // value is what gets validated and reported.
        val number = nullableEditable
            .filter { it.isDigit() || it == '*' }
            .toString()

        // Writes the formatted number back into the same editable that triggered this call.
        CardInputUtils.setFormattedText(
            nullableEditable,
            CardInputUtils.formatPan(number, !sideOneEnabled)
        )

        // Delegate result may be null; logoResource receives it unchanged.
        val brand = cardViewDelegate.resolveCardInfo(number)
        binding.logoImageView.setImageResource(CardInputUtils.logoResource(brand))

        val cardBrand = cardViewDelegate.resolveBrand(number)
        if (cardBrand != null) {
            showCardBrand(cardBrand)
        } else {
            clearNumberStatus()
        }

        // A valid number clears the error, but an invalid one leaves the error state as it was
        // until focus is lost.
        val isValid = validateNumber(number)
        if (isValid) {
            setNumberError(false)
        }
        fieldChangeListener?.onFieldValidated(FieldChangeListener.FieldType.PAN, isValid)
        // Passes the filtered number rather than the cardNumber getter, so '*' characters are kept
        // in the reported value.
        onCardInfoChanged?.invoke(number, expirationDate, holderName, cvv)
    }

    private fun handleCvvInput(nullableEditable: Editable?) {
        nullableEditable ?: return
        // This local shadows the cvv property; both read the same field text.
        val cvv = nullableEditable.toString()

        val isValid = CardInputUtils.isCvvValid(cvv)
        if (isValid) {
            setCvvError(false)
        }
        fieldChangeListener?.onFieldValidated(FieldChangeListener.FieldType.CVV, isValid)
        onCardInfoChanged?.invoke(cardNumber, expirationDate, holderName, cvv)
    }

    /**
     * Formats the date text in place, then auto-advances focus once the date is valid.
     */
    private fun handleExpireInput(nullableEditable: Editable?) {
        nullableEditable ?: return
        val expireDate = CardInputUtils.formatExpireDate(nullableEditable.toString())
        CardInputUtils.setFormattedText(nullableEditable, expireDate)

        val isValid = CardInputUtils.isExpireDateValid(expireDate)
        if (isValid) {
            setExpireDateError(false)
            // Moves focus on as soon as a valid date is typed, without waiting for the keyboard
            // action.
            binding.expiryDateInput.editText.focusNextView(this)
        }
        fieldChangeListener?.onFieldValidated(FieldChangeListener.FieldType.EXPIRE, isValid)
        // Reports the formatted date rather than re-reading the property.
        onCardInfoChanged?.invoke(cardNumber, expireDate, holderName, cvv)
    }

    private fun handleHolderInput(nullableEditable: Editable?) {
        nullableEditable ?: return
        // Shadows the holderName property; the value is the raw text after the input filters have
        // run.
        val holderName = nullableEditable.toString()
        val isValid = CardInputUtils.isHolderNameValid(holderName)
        if (isValid) {
            setHolderNameError(false)
        }
        fieldChangeListener?.onFieldValidated(FieldChangeListener.FieldType.CARD_HOLDER, isValid)
        onCardInfoChanged?.invoke(cardNumber, expirationDate, holderName, cvv)
    }

    /**
     * cardNumberInput holds the cvv, so its error flag is the cvv error.
     */
    private fun setCvvError(error: Boolean) {
        binding.cardNumberInput.hasError = error
    }

    private fun setExpireDateError(error: Boolean) {
        binding.expiryDateInput.hasError = error
    }

    /**
     * cvvInput holds the holder name, so its error flag is the holder name error.
     */
    private fun setHolderNameError(error: Boolean) {
        binding.cvvInput.hasError = error
    }

    /**
     * Clearing the error also restores the default label if a warning message had replaced it;
     * setting the error keeps the current label.
     */
    private fun setNumberError(error: Boolean) {
        binding.holderNameInput.hasError = error
        if (!error && binding.holderNameInput.label != numberLabelDefault)
            binding.holderNameInput.label = numberLabelDefault
    }

    /**
     * A non-null message replaces the label and forces the error state; null only restores the
     * default label and leaves any error flag unchanged.
     */
    fun setNumberWarningMessage(message: String?) {
        binding.holderNameInput.label = message ?: numberLabelDefault
        if (message != null) {
            setNumberError(true)
        }
    }

    /**
     * Passes the configured validator and the inverse of sideOneEnabled, so the same number may
     * validate differently when the first side is disabled.
     */
    private fun validateNumber(cardNumber: String): Boolean {
        return CardInputUtils.isNumberValid(cardNumber, cardNumberValidator, !sideOneEnabled)
    }

    /**
     * Does nothing if the field is null or already focused; the keyboard is shown only when an
     * activity is found, and any exception is swallowed.
     */
    private fun focusAndShowKeyboard(textField: EditText?) {
        try {
            if ((textField != null) && !textField.hasFocus()) {
                textField.requestFocus()
                val activity = this@CreditCardView.getActivityOfView()
                activity?.let { showKeyboard(it, textField) }
            }
        } catch (e: Exception) {
            // Focus and keyboard failures are ignored.
        }
    }

    /**
     * An empty title with a transparent colour hides the brand status and separator tint.
     */
    private fun clearNumberStatus() = setNumberStatus("", Color.TRANSPARENT)

    /**
     * Disables the inputs without changing sideOneEnabled or cvvEnabled, so isFormValid and
     * hasAllErrors still follow those flags.
     */
    fun disableFields() {
        binding.holderNameInput.isEnabled = false
        binding.expiryDateInput.isEnabled = false
        binding.cvvInput.isEnabled = false
        binding.cardNumberInput.isEnabled = false
    }

    /**
     * True only when the number, expiry and holder name fields all show errors and the cvv field
     * does too, unless cvv is disabled.
     */
    fun hasAllErrors() =
        binding.holderNameInput.hasError
                && binding.expiryDateInput.hasError
                && binding.cvvInput.hasError
                && (!cvvEnabled || binding.cardNumberInput.hasError)

    fun isNumberValid() = validateNumber(cardNumber)
    fun isCvvValid() = CardInputUtils.isCvvValid(cvv)
    fun isExpireDateValid() = CardInputUtils.isExpireDateValid(expirationDate)
    fun isHolderNameValid() = CardInputUtils.isHolderNameValid(holderName)

    /**
     * With sideOneEnabled false the number, date and name checks are skipped, and with cvvEnabled
     * false the cvv check is skipped; both false makes the form valid.
     */
    fun isFormValid(): Boolean {
        return (!sideOneEnabled
                || (validateNumber(cardNumber)
                && CardInputUtils.isExpireDateValid(expirationDate)
                && CardInputUtils.isHolderNameValid(holderName)))
                && (!cvvEnabled || CardInputUtils.isCvvValid(cvv))
    }

    /**
     * cardNumberInput holds the cvv, so this focuses the cvv field.
     */
    fun focusCvvField() {
        focusAndShowKeyboard(binding.cardNumberInput.editText)
    }

    /**
     * holderNameInput holds the card number, so this focuses the number field.
     */
    fun focusNumberField() {
        focusAndShowKeyboard(binding.holderNameInput.editText)
    }

    /** Check PAN validity by simple min. length test. */
    private object PanLengthCheck : (String) -> Boolean {
        /**
         * Counts characters only: any 16-character string passes, so "4111111111111111" is valid
         * and a 15-digit number is not.
         */
        override fun invoke(pan: String): Boolean = pan.length >= 16
    }
}
