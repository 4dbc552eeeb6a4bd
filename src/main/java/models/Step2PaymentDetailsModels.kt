/*
 * Holds the immutable state the step-two payment details card draws from: the price, the segment
 * rows, the bonus texts with their visibility flags, the pay button and the terms. User actions go
 * back out as Action values through the nullable actionDispatcher.
 */
package models

import app.booking.order.ItemModels
import app.core.text.Text
import ru.zenvinex.core.main.model.PaymentType

/** The step-two payment details card's state (ru.zenvinex.paymentdetails.step2.ui.views.Step2PaymentDetailsView). */
data class PaymentDetailsState(
    val priceState: PriceState,
    val segments: List<SegmentItem>,
    val bonusesState: BonusesState,
    val actionDispatcher: ((Action) -> Unit)?,
    val paymentBtnState: PaymentBtnState,
    val termsText: Text,
    val isCancelVisible: Boolean,
)

/** The card's segment rows are the order's item models, drawn by paymentdetails.segment.createSegmentAdapter. */
typealias SegmentItem = ItemModels

data class PriceState(val titleSum: String, val promocode: String, val sumPerPerson: Text, val sumsVisibility: Boolean)

/**
 * Most texts are followed directly by their flag, but usedBonuses comes between additionalBonuses
 * and its flag. Positional construction must keep this exact order.
 */
data class BonusesState(
    val welcomeBonuses: Text,
    val visibilityOfWelcomeBonuses: Boolean,
    val ticketBonuses: Text,
    val visibilityOfTicketBonuses: Boolean,
    val additionalBonuses: Text,
    val usedBonuses: Text,
    val visibilityOfAdditionalBonuses: Boolean,
    val visibilityOfUsedBonuses: Boolean,
    val visibilityOfHowToLink: Boolean,
    val visibilityOfBonusesErrorLabel: Boolean,
)

data class PaymentBtnState(val type: PaymentType?, val subTitle: String?, val state: Boolean)

/**
 * SegmentClick carries the tapped row. The other four actions carry no data, so each is a single
 * object.
 */
sealed interface Action {
    data class SegmentClick(val segment: SegmentItem) : Action
    object BonusesHowTo : Action
    object Pay : Action
    object Cancel : Action
    object Terms : Action
}
