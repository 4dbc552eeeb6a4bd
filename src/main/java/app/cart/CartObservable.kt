package app.cart

import cart.Cart
import io.reactivex.Completable

/**
 * Callers only edit the cart; loading and storing belong to the implementation.
 */
interface CartObservable {
    /**
     * Updates the cart. [block] is supposed to edit the cart, which is then published.
     * It is a lambda with receiver. So, implicitly the block's scope is [Cart]
     */
    infix fun subscribe(block: Cart.() -> Unit): Completable
}
