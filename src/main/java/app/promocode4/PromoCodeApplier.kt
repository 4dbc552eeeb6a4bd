/*
 * Declares applying a promo code text as a Completable result.
 */
package app.promocode4

import io.reactivex.Completable

interface PromoCodeApplier {
    fun apply(promoCodeText: String): Completable
}
