package paymentsystem

import cardinput.CardInputUtils

/** The logo of this payment system, as CardInputUtils gives it; 0 for none. */
val PaymentSystem?.iconRes: Int get() = CardInputUtils.logoResource(this)
