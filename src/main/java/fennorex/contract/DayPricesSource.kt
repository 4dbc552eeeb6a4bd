/*
 * A zero-argument function type that yields an Observable of PaymentAdditionalDetails lists.
 */
package fennorex.contract

import app.payment6.PaymentAdditionalDetails
import io.reactivex.Observable

fun interface DayPricesSource : () -> Observable<List<PaymentAdditionalDetails>>
