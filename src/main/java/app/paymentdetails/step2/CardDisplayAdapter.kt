package app.paymentdetails.step2

import booking.flow2.InsuranceStrings
import bottomsheet.list.ListSheetBehavior.ItemViewAdapter
import bankcard.BankCardData

class CardDisplayAdapter internal constructor(
    private val owner: PaymentCardRequest,
) : ItemViewAdapter<BankCardData> {

    /**
     * Cards without a name (the other-card entry) show the default card title instead.
     */
    override fun getTitle(item: BankCardData) = item.name ?: owner.getString(InsuranceStrings.defaultCardTitle)
}
