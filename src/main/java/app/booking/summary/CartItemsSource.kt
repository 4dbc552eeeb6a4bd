package app.booking.summary

import we.o_2

/**
 * Supplies the rail bedding offers found in the current cart.
 */
interface CartItemsSource {
    operator fun invoke(): o_2<RzdBeddingInfo>
}
