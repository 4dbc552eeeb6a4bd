/*
 * Reasons a promo code verification can fail, carried as the reason in
 * PromoCodeVerificationFailed.
 */
package app.promocode

enum class PromoCodeError {
    ALREADY_USED,
    NOT_FOUND,
    EXPIRED,
    SERVER_ERROR,
    CURRENCY_INVALID,
    ATTEMPTS_AMOUNT_EXCEED,
    INVALID_CODE,
    MAX_USED_REACHED,
    NOT_APPLICABLE,
    NOT_SPECIFIED,
    PROMO_CODE_INVALID,
    INCORRECT_DEVICE,
    INCORRECT_AGENT,
    NOT_FIRST_BUY,
    UNKNOWN
}
