/*
 * Bundles what the payment details section renders: visibility flags, the price, bonus and button
 * sub-states, and the segment items. User actions go back out through actionDispatcher.
 */
package app.booking.order

import app.core.text.Text

/**
 * As a data class, its equality also covers actionDispatcher, and lambdas compare by reference.
 */
data class IssuingOrderPaymentDetailsState(

    val isVisible: Boolean,

    val priceState: IssuingPaymentDetailsPriceState,

    val segments: List<ItemModels>,

    val bonusState: IssuingPaymentDetailsBonusState,

    val agreementText: Text,

    val paymentBtnState: IssuingPaymentDetailsPaymentBtnState,

    val isVisibleCancelReservationButton: Boolean,

    val isVisibleCompletedButton: Boolean,

    val isVisibleChangePaymentTypeButton: Boolean,

    val isVisibleCancelPaymentButton: Boolean,

    val isProcessing: Boolean,

    val actionDispatcher: (action: PaymentDetailsAction) -> Unit,
)
