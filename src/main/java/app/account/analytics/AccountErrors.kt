/*
 * Turns a throwable into a short snake_case error code for analytics by matching it against the
 * subtypes of AccountException.
 */
package app.account.analytics

import ru.zenvinex.core.error.AccountException

fun Throwable.toErrorCode(): String? {
    // Each branch is a type check tried in order, and the first match wins. Any throwable that is
    // not one of the listed subtypes yields null, so callers must handle a missing code.
    return when (this) {
        is AccountException.ValidationException -> "validation_error"
        is AccountException.AlreadyExistException -> "already_exists"
        is AccountException.UnexpectedException -> "unexpected_error"
        is AccountException.NotFoundException -> "not_found"
        is AccountException.InvalidAuthInfoException -> "invalid_auth_info"
        is AccountException.AuthTokenExpiredException -> "auth_token_expired"
        is AccountException.NotConfirmedException -> "not_confirmed"
        is AccountException.InvalidConfirmationTokenException -> "invalid_confirmation_token"
        is AccountException.PasswordResetTokenExpiredException -> "password_reset_token_expired"
        is AccountException.InvalidAccessTokenException -> "invalid_access_token"
        is AccountException.NotEnoughBonusException -> "not_enough_bonus"
        is AccountException.BonusThresholdNotReachedException -> "bonus_threshold_not_reached"
        is AccountException.InvalidUseBonusAmountException -> "invalid_use_bonus_amount"
        is AccountException.ExceedsMaxLimitException -> "exceeds_max_limit"
        is AccountException.OrderNotCompletedException -> "order_not_completed"
        else -> null
    }
}
