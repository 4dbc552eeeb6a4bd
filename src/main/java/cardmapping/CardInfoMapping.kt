package cardmapping

import bankcard.BankCardData
import wy.CardInfo

/** The card form's fields of a saved card: its number, expiry as MM/YY and holder; the CVV is always typed anew. */
fun BankCardData.toCardInfo(): CardInfo =
    CardInfo(number = cardNumber.orEmpty(), expireDate = maskedValidUntil().orEmpty(), holder = holder.orEmpty())
