package app.cart2

import we.b_2
import we.o_2

/**
 * Exposes submit and cancel actions alongside its SelectionState.
 */
interface CheckoutFeature {

    fun submit(): b_2

    fun cancel(): b_2

    val state: o_2<out SelectionState>
}
