package fennorex.contract

import app.payment6.PaymentDetails
import oy.f_2
import io.reactivex.Observable

/**
 * Fun interface over a no-argument function, so any matching lambda can implement it.
 */
fun interface MonthsSource : () -> Observable<f_2<PaymentDetails>>
