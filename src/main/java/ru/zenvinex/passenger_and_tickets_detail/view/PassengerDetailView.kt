/*
 * Custom ConstraintLayout that inflates a passenger-detail layout into itself and fills it from a
 * PassengerDetailUiModel. setPassenger sets the name and the birthday. Then, for citizenship,
 * document, email, phone and the expiry date, it either shows the value view together with its two
 * companion views or hides all three. The group is hidden when the text is null or blank.
 */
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
     * The delegate passes this view group to the binding's bind call, so init must inflate the
     * layout before ui is first read.
     */
    private val ui by ViewBindingLazy { view: ViewGroup -> ViewPassengerDetailBinding.bind(view) }

    init {
        // Passing this as the root attaches the inflated children directly to this view.
        inflate(context, LayoutIds.view_passenger_detail, this)
    }

    fun setPassenger(model: PassengerDetailUiModel) {
        ui.textView1.text = model.fullName

        // A null birthday leaves the earlier text in place, because this field has no hide branch.
        model.birthday?.let { birthday ->
            ui.textView3.text = DateUtils.formatIsoDateAsDayMonthYear(birthday)
        }
        // The else branch sets all three views back to VISIBLE, so a view that was filled earlier
        // with a blank value shows the group again.
        if (model.citizenship.isNullOrBlank()) {
            ui.textView5.visibility = View.GONE
            ui.textView4.visibility = View.GONE
            ui.view2.visibility = View.GONE
        } else {
            ui.textView5.text = model.citizenship
            ui.textView5.visibility = View.VISIBLE
            ui.textView4.visibility = View.VISIBLE
            ui.view2.visibility = View.VISIBLE
        }
        if (model.document.isNullOrBlank()) {
            ui.textView7.visibility = View.GONE
            ui.textView6.visibility = View.GONE
            ui.view3.visibility = View.GONE
        } else {
            ui.textView7.text = model.document
            ui.textView7.visibility = View.VISIBLE
            ui.textView6.visibility = View.VISIBLE
            ui.view3.visibility = View.VISIBLE
        }
        setEmail(model.email)
        setPhone(model.phone)
        // The expiry date is formatted before the blank check, so either a null date or a blank
        // formatted result hides the group.
        val validity = model.expiredDate?.let { DateUtils.formatIsoDateAsDayMonthYear(it) }
        if (validity.isNullOrBlank()) {
            ui.textView9.visibility = View.GONE
            ui.textView8.visibility = View.GONE
            ui.view4.visibility = View.GONE
        } else {
            // The formatted date goes into the prepositionATo format string as its only argument.
            ui.textView9.text =
                context.getString(StringResourceIds.prepositionATo, validity)
            ui.textView9.visibility = View.VISIBLE
            ui.textView8.visibility = View.VISIBLE
            ui.view4.visibility = View.VISIBLE
        }
    }

    /**
     * Uses the same show-or-hide pattern as citizenship, applied to the email and its two
     * companion views.
     */
    private fun setEmail(email: String?) {
        if (email.isNullOrBlank()) {
            ui.textView11.visibility = View.GONE
            ui.textView10.visibility = View.GONE
            ui.view5.visibility = View.GONE
        } else {
            ui.textView11.text = email
            ui.textView11.visibility = View.VISIBLE
            ui.textView10.visibility = View.VISIBLE
            ui.view5.visibility = View.VISIBLE
        }
    }

    /**
     * Uses the same show-or-hide pattern, applied to the phone number and its two companion views.
     */
    private fun setPhone(phone: String?) {
        if (phone.isNullOrBlank()) {
            ui.textView13.visibility = View.GONE
            ui.textView12.visibility = View.GONE
            ui.view6.visibility = View.GONE
        } else {
            ui.textView13.text = phone
            ui.textView13.visibility = View.VISIBLE
            ui.textView12.visibility = View.VISIBLE
            ui.view6.visibility = View.VISIBLE
        }
    }
}
