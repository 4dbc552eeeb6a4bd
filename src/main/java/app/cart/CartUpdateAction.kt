/*
 * Contract for a cart update that starts when invoked and is reported as a Completable.
 */
package app.cart

import io.reactivex.Completable

interface CartUpdateAction {
    operator fun invoke(): Completable
}
