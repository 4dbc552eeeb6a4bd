/*
 * Template for promo code checks: the public checkPromocode forwards to the subclass's
 * doCheckPromocode and returns its Single unchanged.
 */
package promocode3

import io.reactivex.Single

abstract class PromocodeChecker {

    fun checkPromocode(promocode: String): Single<PromocodeResult> {
        return doCheckPromocode(promocode)
    }

    abstract protected fun doCheckPromocode(promocode: String): Single<PromocodeResult>
}
