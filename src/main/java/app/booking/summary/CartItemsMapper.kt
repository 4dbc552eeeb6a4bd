/*
 * Maps a present Cart to an RzdBeddingInfo that keeps only the effective items that are
 * RzdBeddingOffer and drops every other item.
 */
package app.booking.summary

import ancillary4.RzdBeddingOffer
import app.state2.Maybe
import cart.Cart

internal class CartItemsMapper : Function1<Maybe.Present<out Cart>, RzdBeddingInfo> {

    override fun invoke(present: Maybe.Present<out Cart>) = RzdBeddingInfo(
            present.value.effectiveItems
                .mapNotNull { it as? RzdBeddingOffer },
        )

    companion object {
        val instance = CartItemsMapper()
    }
}
