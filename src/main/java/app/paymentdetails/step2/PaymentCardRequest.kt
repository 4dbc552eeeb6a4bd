/*
 * Shows a single-select bottom sheet of bank cards under the payment-cards title. Each row's title
 * comes from CardDisplayAdapter, which falls back to the default card title through this sheet's
 * getString when a card has no name. create wraps the card list in selection params and tags the
 * sheet with the caller's request id, which callers can use to tell results apart.
 */
package app.paymentdetails.step2

import app.core.text.Text
import booking.flow2.InsuranceStrings
import bottomsheet.list.ListSheetBehavior.ItemViewAdapter
import bottomsheet.popup.SingleSelectBottomSheetDialogFragment
import bankcard.BankCardData

/**
 * Bottom sheet для выбора карты из списка.
 */
class PaymentCardRequest(
    requestId: String,
    params: SingleSelectBottomSheetDialogFragment.SingleSelectionParams<BankCardData>,
) : SingleSelectBottomSheetDialogFragment<BankCardData> (
    requestId,
    params,
    { title = Text.factory.fromResource(InsuranceStrings.paymentCardsTitle) },
    ) {

    private val cardsAdapter: ItemViewAdapter<BankCardData> =
        CardDisplayAdapter(this)

    override fun createAdapterBinder() = cardsAdapter

    companion object {

        fun create(cardList: List<BankCardData>, requestId: String): PaymentCardRequest {

            return PaymentCardRequest(
                requestId,
                SingleSelectBottomSheetDialogFragment.SingleSelectionParams(cardList),
            )
        }
    }
}
