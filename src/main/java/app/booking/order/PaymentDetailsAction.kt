/*
 * Lists the user actions the payment details screen sends through its dispatcher. Because the
 * interface is sealed, a when over it can be exhaustive.
 */
package app.booking.order

sealed interface PaymentDetailsAction {

    data object AgreementClicked : PaymentDetailsAction

    data object PaymentClicked : PaymentDetailsAction

    data object ChangePaymentTypeBtnClicked : PaymentDetailsAction

    data object CancelPaymentClicked : PaymentDetailsAction

    data object CancelClicked : PaymentDetailsAction

    data object CompletedPaymentClicked : PaymentDetailsAction

    data object HowToAddBonusesInfoClicked : PaymentDetailsAction
    /**
     * This is the only action that carries data. It is a plain class, so two clicks on the same
     * segment are unequal instances.
     */
    class SegmentClicked(val segment: ItemModels) : PaymentDetailsAction
}
