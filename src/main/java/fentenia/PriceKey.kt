package fentenia

/**
 * Key of a product offer in the booking's price list; the bedding products are the keys it holds.
 */
interface PriceKey
