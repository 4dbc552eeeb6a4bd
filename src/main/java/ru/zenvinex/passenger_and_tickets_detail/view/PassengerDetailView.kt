package ru.zenvinex.passenger_and_tickets_detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import rw.ViewBindingLazy

import app.core.DateUtils

import booking.passenger.PassengerDetailUiModel

import app.resources.LayoutIds
import app.resources.StringResourceIds

import ru.zenvinex.app.databinding.ViewPassengerDetailBinding

class PassengerDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is created lazily on first access, after init has inflated the layout into this
     * view.
     */
    private val ui by ViewBindingLazy { view: ViewGroup -> ViewPassengerDetailBinding.bind(view) }

    init {
        // Must run before any ui access, because the binding looks up the children inflated here.
        inflate(context, LayoutIds.view_passenger_detail, this)
    }

    fun setPassenger(model: PassengerDetailUiModel) {
        ui.passengerFullName.text = model.fullName

        // With a null birthday the old text is left unchanged and the row stays visible.
        model.birthday?.let { birthday ->
            ui.passengerBirthday.text = DateUtils.formatIsoDateAsDayMonthYear(birthday)
        }
        // Each optional row hides its value, title and divider together, so no empty label or
        // stray line remains.
        if (model.citizenship.isNullOrBlank()) {
            ui.citizenship.visibility = View.GONE
            ui.citizenshipTitle.visibility = View.GONE
            ui.citizenshipDivider.visibility = View.GONE
        } else {
            ui.citizenship.text = model.citizenship
            ui.citizenship.visibility = View.VISIBLE
            ui.citizenshipTitle.visibility = View.VISIBLE
            ui.citizenshipDivider.visibility = View.VISIBLE
        }
        if (model.document.isNullOrBlank()) {
            ui.document.visibility = View.GONE
            ui.documentTitle.visibility = View.GONE
            ui.documentDivider.visibility = View.GONE
        } else {
            ui.document.text = model.document
            ui.document.visibility = View.VISIBLE
            ui.documentTitle.visibility = View.VISIBLE
            ui.documentDivider.visibility = View.VISIBLE
        }
        setEmail(model.email)
        setPhone(model.phone)
        // The blank check runs on the formatted string, so a blank formatting result also hides
        // the row.
        val validity = model.expiredDate?.let { DateUtils.formatIsoDateAsDayMonthYear(it) }
        if (validity.isNullOrBlank()) {
            ui.expireDate.visibility = View.GONE
            ui.expireDateTitle.visibility = View.GONE
            ui.expireDateDivider.visibility = View.GONE
        } else {
            // The formatted date is passed as the format argument of the prepositionATo string
            // resource.
            ui.expireDate.text =
                context.getString(StringResourceIds.prepositionATo, validity)
            ui.expireDate.visibility = View.VISIBLE
            ui.expireDateTitle.visibility = View.VISIBLE
            ui.expireDateDivider.visibility = View.VISIBLE
        }
    }

    private fun setEmail(email: String?) {
        if (email.isNullOrBlank()) {
            ui.email.visibility = View.GONE
            ui.emailTitle.visibility = View.GONE
            ui.emailDivider.visibility = View.GONE
        } else {
            ui.email.text = email
            ui.email.visibility = View.VISIBLE
            ui.emailTitle.visibility = View.VISIBLE
            ui.emailDivider.visibility = View.VISIBLE
        }
    }

    private fun setPhone(phone: String?) {
        if (phone.isNullOrBlank()) {
            ui.phone.visibility = View.GONE
            ui.phoneTitle.visibility = View.GONE
            ui.phoneDivider.visibility = View.GONE
        } else {
            ui.phone.text = phone
            ui.phone.visibility = View.VISIBLE
            ui.phoneTitle.visibility = View.VISIBLE
            ui.phoneDivider.visibility = View.VISIBLE
        }
    }
}
