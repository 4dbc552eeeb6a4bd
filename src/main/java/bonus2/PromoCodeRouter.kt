/*
 * Opens the promo code route as a Completable that callers observe.
 */
package bonus2

import io.reactivex.Completable

interface PromoCodeRouter {

    fun openPromoCodeRoute(): Completable
}
