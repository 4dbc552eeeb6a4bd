/*
 * Binds one passenger's payment details state into a railway segment list row. bindItem calls the
 * superclass first and then fills the ticket block, the tariff block and the non-refundable tag.
 * Each optional view is shown or hidden on every bind, so a recycled holder drops what the
 * previous item set. The non-refundable tag and the tariff warning open a bottom sheet popup on
 * the item's root view when tapped.
 */
package app.delegates

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.lists.ui.ViewModelStoreViewHolder
import bottomsheet.popup.BottomSheetPopup
import app.core.text.Text
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import payment.details.state.PaymentDetailsRailwayPassengerState
import app.booking.model.SeatNumber
import ru.zenvinex.paymentdetails.ui.common.R
import ru.zenvinex.paymentdetails.ui.common.databinding.ItemPaymentDetailsRailwaySegmentBinding
import text.asText

class RailwaySegmentViewHolder(
    parent: ViewGroup,
) : ViewModelStoreViewHolder<PaymentDetailsRailwayPassengerState>(parent, R.layout.item_payment_details_railway_segment) {

    /**
     * The binding is made from itemView the first time ui is read, then reused for every later
     * bind of this holder.
     */
    private val ui by LazyViewBindingProperty { viewHolder: RecyclerView.ViewHolder ->
        ItemPaymentDetailsRailwaySegmentBinding.bind(viewHolder.itemView)
    }

    override fun bindItem(item: PaymentDetailsRailwayPassengerState) {
        super.bindItem(item)
        ui.durationText.text = item.passengerFullName
        ui.timeText.text = item.documentInfoText.asText(ui.root.context)
        ui.headerText.text = item.contactInfo
        bindRailwayTicket(
            item.railwayTicketTitleText,
            item.seats,
            item.carriageNumber?.value,
        )
        bindTariffInfo(item)
        // Both branches set the listener and the visibility, so a recycled row never keeps the
        // previous passenger's tag or click handler.
        when {
            !item.isRefundable -> {
                ui.nonRefundableTag.setOnClickListener {
                    showNonRefundableDialog()
                }
                ui.nonRefundableTag.isVisible = true
            }
            else -> {
                ui.nonRefundableTag.setOnClickListener(null)
                ui.nonRefundableTag.isVisible = false
            }
        }
    }

    private fun bindTariffInfo(item: PaymentDetailsRailwayPassengerState) {
        ui.tariffTitle.apply {
            when {
                // The tariff title is hidden for a child without a place, but its text is still
                // set below.
                item.isChildWithoutPlace -> isVisible = false
                else -> isVisible = true
            }
            text = item.tariffTitleText?.asText(ui.root.context)
        }

        ui.classText.text = item.tariffPriceText
        ui.tariffWarning.isVisible = item.isTariffChanged
        if (item.isTariffChanged) {
            ui.tariffWarning.setOnClickListener {
                showTariffWarningDialog()
            }
        }
        ui.numberText.text = item.zenvinexTaxesPriceText
        // The brand title is formatted from a string resource, with brandName as its argument.
        ui.trainText.text = ui.root.context.getString(R.string.payment_details_title_brand, item.brandName)

        val bedding = item.beddingState
        // Without bedding state both bedding views are hidden; with it, the title follows
        // isIncluded and the price text is shown.
        if (bedding != null) {
            ui.rzdBeddingTitle.isVisible = true
            ui.rzdBeddingTitle.setText(
                when (bedding.isIncluded) {
                    true -> R.string.payment_details_bedding_included
                    false -> R.string.payment_details_bedding_not_included
                }
            )
            ui.rzdBeddingPrice.isVisible = true
            ui.rzdBeddingPrice.text = bedding.priceText
        } else {
            ui.rzdBeddingTitle.isVisible = false
            ui.rzdBeddingPrice.isVisible = false
        }

        bindDiscount(item.discountText, item.brandName)
    }

    private fun bindRailwayTicket(
        railwayTicketTitleText: Text?,
        seats: Map<SeatNumber, Int?>,
        carriageNumber: String?,
    ) {
        // The container is shown only when a title exists; the description line below is decided
        // separately.
        ui.railwayTicketContainer.isVisible = railwayTicketTitleText != null
        ui.detailText.text = railwayTicketTitleText?.asText(ui.root.context)

        // Example: carriage "5" with seats A (null) and B (resource r) reads as the carriage
        // label, "5,", the lower-cased seat prefix, then the seats in SeatOrderComparator order,
        // such as "A, B (text of r)"; an empty seat map or a null carriage hides the line.
        if (seats.isNotEmpty() && carriageNumber != null) {
            ui.railwayTicketDescription.isVisible = true
            ui.railwayTicketDescription.text = itemView.context.getString(R.string.payment_details_carriage_number) +
                    " " + carriageNumber + "," +
                    " " + itemView.context.getString(R.string.payment_details_seat_prefix).lowercase() + " " +
                    seats.entries.sortedWith(SeatOrderComparator()).joinToString(", ") { (key, stringRes) ->
                        val seat = key.number
                        // A non-null value is a string resource shown in brackets after the seat
                        // number; null leaves the bare seat number.
                        stringRes?.let { "$seat (${itemView.context.getString(it)})" }
                            ?: seat
                    }
        } else {
            ui.railwayTicketDescription.isVisible = false
        }
    }

    private fun showNonRefundableDialog() {
        // A new popup is built and shown on each tap, attached to the item's root view.
        BottomSheetPopup.Builder(
            context = itemView.context,
            decorView = itemView.rootView
        ).setTimeDescription(
            itemView.context.getString(R.string.payment_details_non_refund_title_bottom_sheet)
        ).setDescription(
            itemView.context.getString(R.string.payment_details_non_refund_bottom_sheet)
        ).build().show()
    }

    private fun bindDiscount(discount: String, brandName: String) {
        // A blank or empty discount hides both discount views; the title text is set either way.
        val hasDiscount = discount.isNotBlank()
        ui.zenvinexDiscountTitle.text = ui.root.context.getString(R.string.payment_details_title_brand_sticker, brandName)
        ui.zenvinexDiscountTitle.isVisible = hasDiscount
        ui.zenvinexDiscountValue.isVisible = hasDiscount
        ui.zenvinexDiscountValue.text = discount
    }

    private fun showTariffWarningDialog() {
        BottomSheetPopup.Builder(
            context = itemView.context,
            decorView = itemView.rootView
        ).setTimeDescription(
            itemView.context.getString(R.string.common_parameter_notification_name)
        ).setDescription(
            itemView.context.getString(R.string.railway_select_payment_tariff_change_notification)
        ).build().show()
    }
}
