/*
 * Declares price-change display and click events, both carrying old and new Long amounts and an
 * optional order token.
 */
package app.analytics.events3

interface PriceChangeEvents {
    fun sendPriceChangeClickEvent(
        oldPriceAmount: Long,
        newPriceAmount: Long,
        isClickSearchOrNextButton: Boolean,
        orderToken: String?
    )

    fun sendPriceChangeDisplayEvent(oldPriceAmount: Long, newPriceAmount: Long, orderToken: String?)
}
