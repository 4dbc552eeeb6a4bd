/*
 * Shows a ticket's support-operation status, driven by the supportOption stream of a refund
 * presenter. observeRefund stores the presenter and subscribes with the given lifecycle owner.
 * Each emission shows or hides the whole view. For a non-null TicketOperation it also sets the
 * status label and shows or hides the extra ticket information block. The label text comes from
 * string resources chosen per operation.
 */
package ru.zenvinex.mainflow.order.ui.order

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.lifecycle.LifecycleOwner

import app.ext2.inflateInto
import app.ext2.observeWrapped
import app.oblavo.RefundPresenter
import app.refund.model.TicketOperation
import app.resources.LayoutIds
import app.resources.StringResourceIds

import ru.zenvinex.mainflow.databinding.ViewTicketStatusBinding

import rw.ViewBindingLazy

internal class TicketStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var refundViewModel: RefundPresenter
    private val ui by ViewBindingLazy { view: ViewGroup -> ViewTicketStatusBinding.bind(view) }

    init {
        // Inflates the layout into this view, which the lazy ui binding relies on when first
        // accessed.
        inflateInto(LayoutIds.viewTicketStatus)
        orientation = VERTICAL
        // Turned off so children can draw outside their own bounds and this view's padding.
        clipChildren = false
        clipToPadding = false
    }

    private fun showStatus(status: TicketOperation) {
        ui.priceText.apply {
            // An exhaustive when over TicketOperation, so any new enum constant fails to compile
            // here until it gets a label.
            text = when (status) {
                TicketOperation.EXCHANGE -> resources.getString(StringResourceIds.ticketStatusExchange)
                TicketOperation.REFUND -> resources.getString(StringResourceIds.ticketStatusRefund)
                TicketOperation.VOID -> resources.getString(StringResourceIds.ticketStatusVoid)
                TicketOperation.PASSENGER_DATA_CORRECTION -> resources.getString(StringResourceIds.ticketStatusPassengerDataCorrection)
                TicketOperation.CHILD_TICKET -> resources.getString(StringResourceIds.ticketStatusChildTicket)
                TicketOperation.SPECIAL_SERVICE -> resources.getString(StringResourceIds.ticketStatusSpecialService)
                TicketOperation.ANIMAL_TRANSFER -> resources.getString(StringResourceIds.ticketStatusZalraRia)
            }
        }
        // The information block appears only for correction, child-ticket, animal-transfer and
        // special-service operations; exchange, refund and void hide it.
        ui.ticketInformation.visibility = when (status) {
            TicketOperation.PASSENGER_DATA_CORRECTION,
            TicketOperation.CHILD_TICKET,
            TicketOperation.ANIMAL_TRANSFER,
            TicketOperation.SPECIAL_SERVICE -> VISIBLE
            else -> GONE
        }
    }

    fun observeRefund(viewLifecycleOwner: LifecycleOwner, refundViewModel: RefundPresenter) {
        this.refundViewModel = refundViewModel
        // A null emission hides the view and skips showStatus, so the previous label text stays in
        // the hidden view.
        refundViewModel.supportOption.observeWrapped(viewLifecycleOwner) { status ->
            visibility = if (status == null) GONE else VISIBLE
            status?.let(::showStatus)
        }
    }
}
