/*
 * Builds booking links by plain concatenation, so the base URL's trailing slash matters.
 */
package app.account.api

class BookingLinkBuilder(
    private val baseUrl: String,
) {

    fun buildCheckingLink(token: String): String {
        return baseUrl + "booking/checking/" + token
    }

    fun buildReferralLink(refCode: String): String {
        return "$baseUrl?ref=$refCode"
    }
}
