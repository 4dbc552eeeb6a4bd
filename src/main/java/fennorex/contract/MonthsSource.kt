/*
 * A zero-argument function type that yields an Observable of optional PaymentDetails values.
 */
package fennorex.contract

import app.payment6.PaymentDetails
import com.gojuno.koptional.Optional
import io.reactivex.Observable

fun interface MonthsSource : () -> Observable<Optional<PaymentDetails>>
