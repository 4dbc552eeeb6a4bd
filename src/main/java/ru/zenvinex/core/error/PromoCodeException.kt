/*
 * Defines a promo-code error hierarchy: an open base exception that carries a message, with nested
 * subclasses so callers can catch the base type or match one specific failure by class.
 */
package ru.zenvinex.core.error

open class PromoCodeException(message: String) : Exception(message) {
    class MaxUsedReached(message: String) : PromoCodeException(message)
    class PromoCodeIncorrectDevice(message: String) : PromoCodeException(message)
    class AttemptsAmountExceed(message: String) : PromoCodeException(message)
    class InvalidToken(message: String) : PromoCodeException(message)
    class PromoCodeNotFirstBuy(message: String) : PromoCodeException(message)
    class PromoCodeIncorrectAgent(message: String) : PromoCodeException(message)
    /**
     * PromoCodeIsNotAvailable, CurrencyInvalid and NotSpecified default to an empty message, so
     * they can be thrown without arguments.
     */
    class PromoCodeIsNotAvailable(message: String = "") : PromoCodeException(message)
    class PromoCodeIsInvalid(message: String) : PromoCodeException(message)
    class NotApplicable(message: String) : PromoCodeException(message)
    class UnknownException(message: String) : PromoCodeException(message)
    class CurrencyInvalid(message: String = "") : PromoCodeException(message)
    class NotSpecified(message: String = "") : PromoCodeException(message)
}
