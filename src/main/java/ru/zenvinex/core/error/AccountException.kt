/*
 * Defines the account error hierarchy: one open base exception whose nested subclasses each name a
 * distinct failure, so callers can catch the base to handle any account error or catch a single
 * subclass for one case. Every subclass just forwards its message to the base, and many supply a
 * default so they can be thrown without text. InvalidAgeTypeException alone carries extra fields,
 * which can be assigned only from within that class.
 */
package ru.zenvinex.core.error

import app.traveller.AgeGroup

/**
 * The class is open rather than sealed, so code elsewhere may add its own subclasses. The nested
 * classes are not inner, so each is built without an AccountException instance, as in
 * AccountException.NotFoundException(msg).
 */
open class AccountException (message: String) : Exception(message) {
    class AccessDeniedException(message: String = "") : AccountException(message)
    class EmptyPassengerException(message: String = "") : AccountException(message)
    class IncorrectPassengerDataException(message: String = "") : AccountException(message)
    /**
     * This class, like the others declared without a default, makes every throw site pass a
     * message.
     */
    class PasswordResetTokenExpiredException(message: String) : AccountException(message)
    /**
     * Unlike the other defaults, this one is a readable key, so the message is
     * "registrationIsConfirmed" when no text is given.
     */
    class RegistrationIsConfirmed(message: String = "registrationIsConfirmed") : AccountException(message)
    class InvalidConfirmationTokenException(message: String) : AccountException(message)
    class SocialNetworkLinkNotFound(message: String = "") : AccountException(message)
    class SocialNetworkAccessDenied(message: String = "") : AccountException(message)
    class SocialNetworkUserCancelAuthorization(message: String): AccountException(message)
    class SocialNetworkAuthorizationError(message: String = "") : AccountException(message)

    class SubscriptionClosedException(message: String) : AccountException(message)

    class ExceedsMaxLimitException(message: String) : AccountException(message)
    class NotFoundException(message: String): AccountException(message)
    class ExpiredPasswordException(message: String): AccountException(message)
    class AlreadyExistException(message: String) : AccountException(message)
    class AuthTokenExpiredException(message: String) : AccountException(message)
    class InvalidUseBonusAmountException(message: String) : AccountException(message)
    class ExpiredNextPageTokenException(message: String) : AccountException(message)
    class InvalidAccessTokenException(message: String) : AccountException(message)
    class SignInAttemptsEndedException(message: String = "") : AccountException(message)
    class BonusThresholdNotReachedException(message: String) : AccountException(message)
    class NotEnoughBonusException(message: String) : AccountException(message)
    class OrderNotCompletedException(message: String) : AccountException(message)
    class InvalidPhoneFormatException(message: String = "") : AccountException(message)
    class InvalidEmailFormatException(message: String = "") : AccountException(message)
    class InvalidAuthInfoException(message: String = "") : AccountException(message)
    class InvalidAuthPasswordException(message: String = "") : AccountException(message)
    class InvalidValidationException(message: String = "") : AccountException(message)
    class InvalidPasswordException(message: String = "") : AccountException(message)
    class InvalidPasswordRecoveryLinkException(message: String = "") : AccountException(message)
    class CanNotChangePhoneNumber(message: String = "") : AccountException(message)
    class SamePasswordException(message: String = "") : AccountException(message)
    class UpdateLanguageException(message: String = "") : AccountException(message)
    class UpdateCountryException(message: String = "") : AccountException(message)
    class AddPaymentCardException(message: String = "") : AccountException(message)
    class DeletePaymentCardException(message: String = "") : AccountException(message)
    class CheckPhoneFormatException(message: String = "") : AccountException(message)
    class SubscribeNewsletterException(message: String = "") : AccountException(message)
    class UnsubscribeNewsletterException(message: String = "") : AccountException(message)
    class AdultsIsEmptyException(message: String = "") : AccountException(message)
    class ValidationException(message: String = "") : AccountException(message)
    class NotConfirmedException(message: String) : AccountException(message)
    class UnexpectedException(message: String = "") : AccountException(message)

    /**
     * It takes no arguments and gives the base no caller message, so code, details and source must
     * carry the error data instead.
     */
    class InvalidAgeTypeException protected constructor() : AccountException("") {
        // Each lateinit field throws UninitializedPropertyAccessException if it is read before
        // being assigned. Its private setter means only code inside this class can assign it.
        lateinit var code: String
            private set

        lateinit var details: String
            private set

        lateinit var source: AgeGroup
            private set
    }
}
