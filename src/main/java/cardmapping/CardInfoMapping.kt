package cardmapping

import bankcard.BankCardData
import wy.CardInfo

/** The card form's fields of a saved card: its number, expiry as MM/YY and holder; the CVV is always typed anew. */
fun BankCardData.toCardInfo(): CardInfo =
    CardInfo(number = cardNumber.orEmpty(), expireDate = maskedValidUntil().orEmpty(), holder = holder.orEmpty())

/** The entered card as a bank card: the expiry "MM/YY" splits into month and year. */
fun CardInfo.toBankCardData(): BankCardData =
    BankCardData(holder = holder, cardNumber = number, cardYear = expireDate.substringAfter('/'), cardMonth = expireDate.substringBefore('/'))
