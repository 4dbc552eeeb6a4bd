/*
 * A card that holds an email field, a phone field and a submit button. It forwards text edits and
 * focus changes to replaceable listener lambdas. The email and phone properties write the fields
 * without notifying those listeners, and emailError and phoneNumberErrorVisible show or clear
 * field errors.
 */
package ru.zenvinex.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import app.core.InputValidator
import app.ext2.setVisible
import ru.zenvinex.core.widets.databinding.BlockBookingPersonalInfoBinding
import rw.ViewBindingLazy
import sy.LayoutRes
import sy.StringRes

class Step1PersonContactsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * The binding is created on first access, which happens in the bind calls after inflate has
     * added the layout, so the views exist by then.
     */
    private val ui: BlockBookingPersonalInfoBinding by ViewBindingLazy { view: ViewGroup ->
        BlockBookingPersonalInfoBinding.bind(view)
    }
    var onEmailChangeListener: ((String) -> Unit)? = null
    var onPhoneChangeListener: ((String) -> Unit)? = null
    /**
     * These callbacks default to no-ops, so they are invoked without null checks, unlike the
     * nullable text-change listeners.
     */
    var onLogInClickListener: () -> Unit = {}
    var onEmailFocusChangeListener: (Boolean) -> Unit = {}
    var onPhoneFocusChangeListener: (Boolean) -> Unit = {}

    /**
     * Holds a string resource id; null clears the email field's error.
     */
    var emailError: Int? = null
        set(value) {
            field = value
            showEmailError(value)
        }
    var phoneNumberErrorVisible: Boolean = false
        set(value) {
            field = value
            showPhoneError(value)
        }

    init {
        // Must run before the bind calls, because each one reaches ui.
        inflate(context, LayoutRes.block_booking_personal_info, this)
        bindButtons()
        bindEmailField()
        bindPhoneField()
    }

    private fun bindPhoneField() {
        ui.secondInputView.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                onPhoneChangeListener?.invoke(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        ui.secondInputView.editText.setOnFocusChangeListener { _, hasFocus ->
            onPhoneFocusChangeListener.invoke(hasFocus)
        }
    }

    private fun bindEmailField() {
        ui.firstInputView.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                onEmailChangeListener?.invoke(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        ui.firstInputView.editText.setOnFocusChangeListener { _, hasFocus ->
            onEmailFocusChangeListener.invoke(hasFocus)
        }
    }

    private fun bindButtons() {
        ui.submitButton.setOnClickListener {
            // The fields lose focus before the log-in callback runs.
            clearFocusOnFields()
            onLogInClickListener.invoke()
        }
    }

    var email: String
        get() = ui.firstInputView.text
        set(email) {
            // Equal text is not written again.
            if (email != this.email) {
                // The change listener is detached so that setting the text programmatically doesn't notify it
                val listener = onEmailChangeListener
                onEmailChangeListener = null
                ui.firstInputView.text = email
                onEmailChangeListener = listener
            }
        }

    private fun showEmailError(errorResId: Int?) {
        if (errorResId != null) {
            ui.firstInputView.setError(context.getString(errorResId))
        } else {
            ui.firstInputView.setError(null)
        }
    }

    var phone: String
        get() = ui.secondInputView.text
        set(phone) {
            // The check compares the raw argument, but the field stores the normalized phone, or
            // empty text when normalizePhone returns null. For example, if normalization reformats
            // the input, a later set with the same raw string differs from the stored text and
            // writes again.
            if (phone != this.phone) {
                // The change listener is detached so that setting the text programmatically doesn't notify it
                val listener = onPhoneChangeListener
                onPhoneChangeListener = null
                ui.secondInputView.text = InputValidator.normalizePhone(phone) ?: ""
                onPhoneChangeListener = listener
            }
        }

    /**
     * Reads true only for VISIBLE. Setting false uses GONE, so the group takes no layout space.
     */
    var isLogInButtonVisible: Boolean
        get() = ui.infoGroup.visibility == View.VISIBLE
        set(isVisible) {
            if (isVisible != isLogInButtonVisible) {
                ui.infoGroup.visibility = if (isVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }

    private fun showPhoneError(phoneNumberError: Boolean) {
        if (phoneNumberError) {
            ui.secondInputView.setError(context.getString(StringRes.phone_number_error))
        } else {
            ui.secondInputView.setError(null)
        }
    }

    fun clearFocusOnFields() {
        ui.firstInputView.clearFocus()
        ui.secondInputView.clearFocus()
    }

    /**
     * Shows or hides the information card.
     */
    fun setWizzairEmailErrorBannerVisible(value: Boolean) {
        ui.informationCard.setVisible(value)
    }
}
