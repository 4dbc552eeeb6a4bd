package ru.zenvinex.paymentdetails.step1.ui.view.model

import app.core.text.Text
import payment.details.state.PaymentDetailsPriceInfoState

/** What the step-1 payment details card shows, and where its clicks go. */
data class Step1PaymentDetailsState(
    val priceText: TotalPriceTextWrapper,
    val priceDescription: Text?,
    val items: List<PaymentDetailsPriceInfoState>,
    val bonuses: Step1PaymentDetailsBonusState,
    val friendCode: Text,
    val isLoading: Boolean,
    val actionDispatcher: (Step1PaymentDetailsAction) -> Unit,
)

/** The total price text; with a label it goes under the fixed title, otherwise it is the title. */
data class TotalPriceTextWrapper(val text: Text, val hasLabel: Boolean)

/** The clicks of the step-1 payment details card. */
sealed interface Step1PaymentDetailsAction {
    data object BonusesHowTo : Step1PaymentDetailsAction
    data object ClearFriendCode : Step1PaymentDetailsAction
    data object Pay : Step1PaymentDetailsAction
}
