/*
 * Defines the checked exception hierarchy for account operations: a base AccountException with one
 * nested subclass per failure kind, so callers can catch a specific kind or the base type. The
 * first group of subclasses takes a caller-supplied message; the rest carry no message.
 */
package ru.zenvinex.account;

/**
 * Extends Exception, so it is checked and must be declared or caught wherever it is thrown.
 */
public class AccountException extends Exception {

    public AccountException(String msg) {
        super(msg);
    }

    public static class ValidationException extends AccountException {
        public ValidationException(String msg) {
            super(msg);
        }
    }

    public static class AlreadyExistException extends AccountException {
        public AlreadyExistException(String msg) {
            super(msg);
        }
    }

    public static class UnexpectedException extends AccountException {
        public UnexpectedException(String msg) {
            super(msg);
        }
    }

    public static class NotFoundException extends AccountException {
        public NotFoundException(String msg) {
            super(msg);
        }
    }

    public static class InvalidAuthInfoException extends AccountException {
        public InvalidAuthInfoException(String msg) {
            super(msg);
        }
    }

    public static class AuthTokenExpiredException extends AccountException {
        public AuthTokenExpiredException(String msg) {
            super(msg);
        }
    }

    public static class NotConfirmedException extends AccountException {
        public NotConfirmedException(String msg) {
            super(msg);
        }
    }

    public static class InvalidConfirmationTokenException extends AccountException {
        /**
         * Protected no-argument constructors pass a null message, so getMessage() returns null.
         * These types can be created only by subclasses or by code in the same package.
         */
        protected InvalidConfirmationTokenException() {
            super(null);
        }
    }

    public static class PasswordResetTokenExpiredException extends AccountException {
        protected PasswordResetTokenExpiredException() { super(null); }
    }


    public static class InvalidAccessTokenException extends AccountException {
        protected InvalidAccessTokenException() {
            super(null);
        }
    }

    /**
     * The bonus-related kinds, like the others below, have no message, so the exception type alone
     * identifies the failure.
     */
    public static class NotEnoughBonusException extends AccountException {
        protected NotEnoughBonusException() { super(null); }
    }

    public static class BonusThresholdNotReachedException extends AccountException {
        protected BonusThresholdNotReachedException() { super(null); }
    }

    public static class InvalidUseBonusAmountException extends AccountException {
        protected InvalidUseBonusAmountException() { super(null); }
    }

    public static class ExceedsMaxLimitException extends AccountException {
        protected ExceedsMaxLimitException() { super(null); }
    }

    public static class OrderNotCompletedException extends AccountException {
        protected OrderNotCompletedException() {
            super(null);
        }
    }
}
