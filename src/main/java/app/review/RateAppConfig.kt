/*
 * Supplies the package identifier and the optional store and market links sent with each review.
 */
package app.review

interface RateAppConfig {
    val packageId: String
    val storeUrl: String?
    val marketUrl: String?
}
