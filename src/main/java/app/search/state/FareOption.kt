package app.search.state

/**
 * One option of a fare (baggage, hand luggage, places, refund, exchange, search mode): each kind
 * is a sealed subtype, so a when over a kind's values is exhaustive.
 */
sealed interface FareOption
