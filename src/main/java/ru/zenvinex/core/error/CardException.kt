/*
 * Open base that lets callers catch card failures together. mapErrorMessage creates every subclass
 * except PaymentException, which always has an empty message.
 */
package ru.zenvinex.core.error

open class CardException(message: String): Exception(message) {

    class PaymentException: CardException("")

    class IssueException(message: String): CardException(message)

    class CvvException(message: String): CardException(message)

    class CardExpiredException(message: String): CardException(message)

    class InsufficientFundsException(message: String): CardException(message)
}
