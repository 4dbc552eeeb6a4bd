package app.paymentdetails.step2

import booking.flow2.InsuranceStrings
import bottomsheet.list.ItemViewAdapter
import cards.BankCardData

class CardDisplayAdapter internal constructor(
    private val owner: PaymentCardRequest,
) : ItemViewAdapter<BankCardData> {

    /**
     * Cards without a title show the default card title instead.
     */
    override fun getTitle(item: BankCardData) = item.title ?: owner.getString(InsuranceStrings.defaultCardTitle)
}
