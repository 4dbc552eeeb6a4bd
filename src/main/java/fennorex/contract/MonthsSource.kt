package fennorex.contract

import app.payment6.PaymentDetails
import oy.f_2
import we.o_2

/**
 * Fun interface over a no-argument function, so any matching lambda can implement it.
 */
fun interface MonthsSource : () -> o_2<f_2<PaymentDetails>>
