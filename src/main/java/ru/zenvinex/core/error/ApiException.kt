/*
 * Turns a server error code and message into a typed exception. ApiException is the open base,
 * with one nested subclass per server error. Its companion object is the entry point. toException
 * calls createFromCode, which first checks the numeric code for account-related cases. If the code
 * is not in that list, createFromCode passes the message text to mapErrorMessage. Only when all of
 * these give null does toException fall back to a plain ApiException that carries the message.
 */
package ru.zenvinex.core.error

import ru.zenvinex.core.main.utils.toLowerCaseEnglish

open class ApiException(message: String): Exception(message) {

    class AlreadyCompletedError protected constructor() : ApiException("")

    class AlreadyPaidException(message: String) : ApiException(message)

    class EmptyResultException(message: String = "") : ApiException(message)

    class GalvenorApiException(message: String = "") : ApiException(message)

    class OffersNotFormedException(message: String): ApiException(message)

    class RequestFormatException(message: String) : ApiException(message)

    class PaymentErrorException(message: String): ApiException(message)

    class Payment3dsException(message: String): ApiException(message)

    class PriceChangedException(message: String): ApiException(message)

    class PromocodeInvalidCodeException(message: String): ApiException(message)

    class PromocodeExpiredException(message: String): ApiException(message)

    class PromocodeAlreadyUsedException(message: String): ApiException(message)

    /**
     * The "serverError" default only applies when the class is built with no arguments;
     * mapErrorMessage always passes the received message text instead. The same holds for the
     * defaults on the other subclasses below.
     */
    class ServerErrorException(message: String = "serverError"): ApiException(message)

    class NoSeatsAvailableException(message: String): ApiException(message)

    class ReservingErrorException(message: String): ApiException(message)

    class BookingDuplicatesException(message: String = "bookingDuplicatesError"): ApiException(message)

    class GdsErrorException(message: String): ApiException(message)

    class WrongTokenException(message: String): ApiException(message)

    class SearchSessionExpiredException(message: String = "sessionExpired"): ApiException(message)

    class UnauthorizedException(message: String = ""): ApiException(message)

    class SegmentsNotConfirmedException(message: String = "segmentsNotConfirmed"): ApiException(message)

    /**
     * This is a single shared instance with an empty message, so the server text is dropped. Its
     * stack trace is captured once, when the object is first initialised, not each time it is
     * returned for "priceerror".
     */
    object UnprofitableOrderRejectedException : ApiException("")

    class PromocodeIsForbiddenForAgentError(message: String): ApiException(message)

    class OutdatedClientVersionException(message: String): ApiException(message)

    companion object {
        // Never returns null. For example, toException(null, null) goes to the else branch,
        // mapErrorMessage("") returns null, and the result is ApiException(""). No errorDesc is
        // passed on, so a "paymentError" message here always becomes PaymentErrorException.
        fun toException(code: Int?, errorMessage: String?): Exception {
            return createFromCode(code, errorMessage) ?: ApiException(errorMessage ?: "")
        }

        // The code takes precedence over the message. For example, code 15 with message
        // "sessionExpired" gives AuthTokenExpiredException, not SearchSessionExpiredException.
        // Code 0 first tries the message mapping and falls back to
        // AccountException.UnexpectedException. A null or unlisted code goes to mapErrorMessage,
        // and only that path can return null (for a blank message). errorDesc is consulted only
        // there.
        fun createFromCode(code: Int?, errorMessage: String?, errorDesc: String? = null): Exception? {
            return when (code) {
                // Account & Auth errors
                0 -> mapErrorMessage(errorMessage.orEmpty(), null)
                    ?: AccountException.UnexpectedException(errorMessage.orEmpty())
                // Code 14 is split further by its message text in authException.
                14 -> authException(errorMessage.orEmpty())
                16 -> AccountException.NotConfirmedException(errorMessage.orEmpty())
                12 -> AccountException.NotFoundException(errorMessage.orEmpty())
                18 -> AccountException.InvalidConfirmationTokenException(errorMessage.orEmpty())
                15 -> AccountException.AuthTokenExpiredException(errorMessage.orEmpty())
                11 -> AccountException.ValidationException(errorMessage.orEmpty())
                19 -> AccountException.PasswordResetTokenExpiredException(errorMessage.orEmpty())
                13 -> AccountException.AlreadyExistException(errorMessage.orEmpty())
                20 -> AccountException.InvalidAccessTokenException(errorMessage.orEmpty())
                21 -> AccountException.NotEnoughBonusException(errorMessage.orEmpty())
                22 -> AccountException.BonusThresholdNotReachedException(
                    errorMessage.orEmpty()
                )
                23 -> AccountException.InvalidUseBonusAmountException(errorMessage.orEmpty())
                24 -> AccountException.ExceedsMaxLimitException(errorMessage.orEmpty())
                25 -> AccountException.OrderNotCompletedException(errorMessage.orEmpty())
                31 -> AccountException.ExpiredPasswordException(errorMessage.orEmpty())
                54 -> AccountException.ExpiredNextPageTokenException(errorMessage.orEmpty())
                32 -> AccountException.SignInAttemptsEndedException(errorMessage.orEmpty())

                else -> mapErrorMessage(errorMessage.orEmpty(), errorDesc)
            }
        }

        // A blank message returns null so that callers can apply their own fallback. Any other
        // message is compared, after toLowerCaseEnglish, against all-lowercase keys. An
        // unrecognised non-blank message still yields a generic ApiException, so the result is
        // non-null whenever there is text. The exceptions receive the original, unnormalised
        // message, e.g. "PriceChanged" gives PriceChangedException("PriceChanged").
        private fun mapErrorMessage(errorMessage: String, errorDesc: String? = null): Exception? {
            if (errorMessage.isBlank()) return null
            return when (errorMessage.toLowerCaseEnglish()) {
                "segmentsnotconfirmed" -> SegmentsNotConfirmedException(errorMessage)
                "priceerror" -> UnprofitableOrderRejectedException
                "requestformat" -> RequestFormatException(errorMessage)
                "emptyresult" -> EmptyResultException(errorMessage)
                "offersnotformed" -> OffersNotFormedException(errorMessage)
                "paymenterror" -> {
                    // The comparison is exact and case-sensitive. Only "tds_down" selects
                    // Payment3dsException, and that exception's message is the description rather
                    // than the error message. A null or any other description gives
                    // PaymentErrorException.
                    if (errorDesc == "tds_down")
                        Payment3dsException(errorDesc)
                    else
                        PaymentErrorException(errorMessage)
                }
                "pricechanged" -> PriceChangedException(errorMessage)
                "promocodeinvalidcodeerror" -> PromocodeInvalidCodeException(errorMessage)
                "promocodeexpirederror" -> PromocodeExpiredException(errorMessage)
                "promocodealreadyutilized" -> PromocodeAlreadyUsedException(errorMessage)
                "servererror" -> ServerErrorException(errorMessage)
                "noseatsavailable" -> NoSeatsAvailableException(errorMessage)
                "reservingerror" -> ReservingErrorException(errorMessage)
                "alreadypaiderror" -> AlreadyPaidException(errorMessage)
                "bookingduplicateserror" -> BookingDuplicatesException(errorMessage)
                "gdserror" -> GdsErrorException(errorMessage)
                "wrongtoken" -> WrongTokenException(errorMessage)
                "promocodeisforbiddenforagenterror" -> PromocodeIsForbiddenForAgentError(errorMessage)
                "unauthorized" -> UnauthorizedException(errorMessage)
                "promocodenotfirstbuy" -> PromoCodeException.PromoCodeNotFirstBuy(errorMessage)
                "promocodenotappliable" -> PromoCodeException.NotApplicable(errorMessage)
                "promocodenotspecified" -> PromoCodeException.NotSpecified(errorMessage)
                "promocodeinvalid" -> PromoCodeException.PromoCodeIsInvalid(errorMessage)
                "promocodemaxusedreached" -> PromoCodeException.MaxUsedReached(errorMessage)
                "invalidtoken" -> PromoCodeException.InvalidToken(errorMessage)
                "promocodeincorrectdevice" -> PromoCodeException.PromoCodeIncorrectDevice(errorMessage)
                "cannotchangephonenumber" -> AccountException.CanNotChangePhoneNumber(errorMessage)
                "subscriptionclosed" -> AccountException.SubscriptionClosedException(errorMessage)
                "issuererror" -> CardException.IssueException(errorMessage)
                "cvverror" -> CardException.CvvException(errorMessage)
                "cardexpirederror" -> CardException.CardExpiredException(errorMessage)
                "insufficientfundserror" -> CardException.InsufficientFundsException(errorMessage)
                "promocodeincorrectagent" -> PromoCodeException.PromoCodeIncorrectAgent(errorMessage)
                "promocodeattempsamountexceed" -> PromoCodeException.AttemptsAmountExceed(errorMessage)
                "promocodecurrencyinvalid" -> PromoCodeException.CurrencyInvalid(errorMessage)
                "seatselectionerror" -> SeatSelectionError()
                "outdatedclientversion" -> OutdatedClientVersionException(errorMessage)
                "sessionexpired" -> SearchSessionExpiredException(errorMessage)
                else -> ApiException(errorMessage)
            }
        }

        // Only "accessdenied", after normalisation, gives AccessDeniedException. Any other text,
        // including an empty one, is treated as invalid auth info.
        private fun authException(message: String): AccountException =
            when (message.toLowerCaseEnglish()) {
                "accessdenied" -> AccountException.AccessDeniedException(message)
                else -> AccountException.InvalidAuthInfoException(message)
            }
    }
}
