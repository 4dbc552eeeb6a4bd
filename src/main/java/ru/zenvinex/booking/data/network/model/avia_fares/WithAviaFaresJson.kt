/*
 * Lets fare-carrying models expose fare variants and an optional search-time price through one
 * interface.
 */
package ru.zenvinex.booking.data.network.model.avia_fares

import ru.zenvinex.booking.data.network.model.booking.PriceAtSearchJson

interface WithAviaFaresJson {
    /**
     * A list of variant lists rather than one flat list.
     */
    val fareVariants: List<List<FareVariantJson>>
    val priceAtSearch: PriceAtSearchJson?
}
