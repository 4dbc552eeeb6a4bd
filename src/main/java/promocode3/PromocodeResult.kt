/*
 * Outcome of a promo code check: either Applied, carrying the code info, or Rejected, carrying the
 * error reason.
 */
package promocode3

import app.promocode.PromoCodeError
import app.promocode.PromoCodeInfo

sealed interface PromocodeResult {

    class Applied(
        val promocode: PromoCodeInfo,
    ) : PromocodeResult

    class Rejected(
        val reason: PromoCodeError,
    ) : PromocodeResult
}
