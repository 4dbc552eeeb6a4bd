/*
 * Enum with a single constant, PROMO; the trailing comma after it is valid Kotlin syntax.
 */
package booking.search

public enum class PromoType {
    PROMO,
}
