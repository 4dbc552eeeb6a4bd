/*
 * Shows an order's payment summary on a rounded card: total price, a list of segments and
 * services, promocode and bonus rows. render is the single update path. It takes a
 * DaySelectionState, and its isExpanded flag gates the arrow rotation, the list, every promocode
 * and bonus row, and the top margin of the order info block. The private update helpers are called
 * only from render and set both the visibility and the text of their rows.
 */
package ru.zenvinex.paymentdetails.order.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.helpers.setRotated
import app.ui.colors.getColor
import com.google.android.material.card.MaterialCardView
import text.asText
import orderres.ColorIds
import orderres.CompleteOrderLayoutIds
import orderres.DimenIds
import app.booking.order.BonusSummary
import paymentstate.DaySelectionState
import ru.zenvinex.paymentdetails.ui.order.databinding.ViewCompleteOrderPaymentDetailsBinding
import paymentdetails.segment.createOrderItemsAdapter
import text.Text
import app.ext2.getDimensionPixelSize2 as getDimensionPx
import app.ext2.inflateInto

class CompleteOrderPaymentDetailsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Lazy, so the binding is first created in init after inflateInto has added the children it
     * looks up.
     */
    private val ui by lazy(LazyThreadSafetyMode.NONE) { ViewCompleteOrderPaymentDetailsBinding.bind(this) }

    private val adapter by lazy(LazyThreadSafetyMode.NONE) { createOrderItemsAdapter() }

    init {
        inflateInto(CompleteOrderLayoutIds.viewCompleteOrderPaymentDetails)
        // The dimension comes as whole pixels and is converted to float because the shape model
        // expects corner sizes as floats.
        val cornerRadius = getDimensionPx(DimenIds.cardCornerRadius).toFloat()
        setCardBackgroundColor(getColor(context, ColorIds.cardBackground))
        shapeAppearanceModel = shapeAppearanceModel.toBuilder().setAllCornerSizes(cornerRadius).build()
        ui.segmentsAndServices.adapter = adapter
    }

    /**
     * A row is visible only when the card is expanded and its summary flag is true. Texts are
     * still set while rows are hidden, and a missing value leaves the text null.
     */
    private fun updateBonuses(bonusesSummary: BonusSummary, needToShow: Boolean) {
        ui.discountsAndBonusesTitle.isVisible = needToShow && bonusesSummary.hasDiscountsAndBonuses
        ui.usedBonusesTitle.isVisible = needToShow && bonusesSummary.hasUsedBonuses
        ui.usedBonusesValue.isVisible = needToShow && bonusesSummary.hasUsedBonuses
        ui.usedBonusesValue.text = bonusesSummary.usedBonuses?.let { asText(it, context) }
        ui.welcomeBonusesTitle.isVisible = needToShow && bonusesSummary.hasWelcomeBonuses
        ui.welcomeBonusesValue.isVisible = needToShow && bonusesSummary.hasWelcomeBonuses
        ui.welcomeBonusesValue.text = bonusesSummary.welcomeBonuses?.let { asText(it, context) }
        ui.ticketBonusesTitle.isVisible = needToShow && bonusesSummary.hasTicketBonuses
        ui.ticketBonusesValue.isVisible = needToShow && bonusesSummary.hasTicketBonuses
        ui.ticketBonusesValue.text = bonusesSummary.ticketBonuses?.let { asText(it, context) }
        ui.bonusesHowToLink.isVisible = needToShow && bonusesSummary.hasDiscountsAndBonuses
        // The listener property is read at click time, so assigning bonusesHowToLinkListener later
        // takes effect without rebinding. When it is null, a click does nothing.
        ui.bonusesHowToLink.setOnClickListener { bonusesHowToLinkListener?.invoke() }
    }

    var bonusesHowToLinkListener: (() -> Unit)? = null

    /**
     * Visibility depends on the code being non-null, not on its content. For example, an expanded
     * card with a null promocode hides both rows.
     */
    private fun updatePromocode(promocode: Text?, needToShow: Boolean) {
        val show = promocode != null
        ui.promocodeTitle.isVisible = needToShow && show
        ui.promocodeValue.isVisible = needToShow && show
        ui.promocodeValue.text = promocode?.let { asText(it, ui.root.context) }
    }

    /**
     * If the layout params are not margin params, the margin stays as it is.
     */
    private fun updateOrderInfoMargin(needToShow: Boolean) {
        val layoutParams = ui.orderInfo.layoutParams as? ViewGroup.MarginLayoutParams
        layoutParams?.let {
            val top = getDimensionPx(if (needToShow) DimenIds.orderInfoTopMarginExpanded else DimenIds.orderInfoTopMarginCollapsed)
            it.topMargin = top
            // Assigning the params back makes the changed top margin apply in the next layout
            // pass.
            ui.orderInfo.layoutParams = it
        }
    }

    /**
     * Each call overwrites every part of the card from the given state. With isExpanded false, the
     * list and all promocode and bonus rows are hidden, and the collapsed margin is used.
     */
    fun render(daySelectionState: DaySelectionState) {
        ui.totalPriceArrow.setRotated(daySelectionState.isExpanded)
        ui.totalPrice.text = daySelectionState.totalPrice
        ui.segmentsAndServices.isVisible = daySelectionState.isExpanded
        adapter.setItems(daySelectionState.items)
        // Refreshes the whole list after the items are replaced, since no per-item changes are
        // reported.
        adapter.notifyDataSetChanged()
        updatePromocode(daySelectionState.promocode, daySelectionState.isExpanded)
        updateBonuses(daySelectionState.bonuses, daySelectionState.isExpanded)
        updateOrderInfoMargin(daySelectionState.isExpanded)
    }


}
