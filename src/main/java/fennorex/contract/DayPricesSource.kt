package fennorex.contract

import app.payment6.PaymentAdditionalDetails
import we.o_2

/**
 * Fun interface over a no-argument function, so a lambda can supply the per-day price list.
 */
fun interface DayPricesSource : () -> o_2<List<PaymentAdditionalDetails>>
