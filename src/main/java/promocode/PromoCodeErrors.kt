/*
 * Turns promo-code error reasons into exceptions and decides whether the promo-code view counts as
 * localized. The localized check reads the provider's current currency code and asks CountryCodes
 * whether it is Russian rubles. The reason mapping gives each PromoCodeError value its own
 * exception.
 */
package promocode

import app.core.CountryCodes
import app.localization2.LocalizationSettingProvider
import app.promocode.PromoCodeError
import ru.zenvinex.core.error.ApiException
import ru.zenvinex.core.error.PromoCodeException

/**
 * Reads the settings anew on every call, so the answer follows the provider's current currency.
 */
internal fun isLocalized(provider: LocalizationSettingProvider): Boolean = provider.checkLocalization()

private fun LocalizationSettingProvider.checkLocalization() =
    CountryCodes.isRussianRubles(invoke().currencyCode.getCode())

/**
 * With no else branch, this when must cover every PromoCodeError value, so adding a value means
 * adding a branch here. Most branches pass reason.name as the message, so EXPIRED yields a
 * PromocodeExpiredException with message "EXPIRED".
 */
internal fun reasonToException(reason: PromoCodeError): Throwable = when (reason) {
    PromoCodeError.ALREADY_USED -> ApiException.PromocodeAlreadyUsedException(message = reason.name)
    PromoCodeError.NOT_FOUND -> PromoCodeException.PromoCodeIsNotAvailable(message = reason.name)
    PromoCodeError.EXPIRED -> ApiException.PromocodeExpiredException(message = reason.name)
    // CurrencyInvalid and ServerErrorException, on the last branch, are built without the reason
    // name as message.
    PromoCodeError.CURRENCY_INVALID -> PromoCodeException.CurrencyInvalid()
    PromoCodeError.ATTEMPTS_AMOUNT_EXCEED -> PromoCodeException.AttemptsAmountExceed(message = reason.name)
    PromoCodeError.INVALID_CODE -> PromoCodeException.PromoCodeIsInvalid(message = reason.name)
    PromoCodeError.MAX_USED_REACHED -> PromoCodeException.MaxUsedReached(message = reason.name)
    PromoCodeError.NOT_APPLICABLE -> PromoCodeException.NotApplicable(message = reason.name)
    PromoCodeError.NOT_SPECIFIED -> PromoCodeException.NotSpecified(message = reason.name)
    // Maps to the same type as INVALID_CODE, so callers can tell the two apart only by the
    // message.
    PromoCodeError.PROMO_CODE_INVALID -> PromoCodeException.PromoCodeIsInvalid(message = reason.name)
    PromoCodeError.INCORRECT_DEVICE -> PromoCodeException.PromoCodeIncorrectDevice(message = reason.name)
    PromoCodeError.INCORRECT_AGENT -> PromoCodeException.PromoCodeIncorrectAgent(message = reason.name)
    PromoCodeError.NOT_FIRST_BUY -> PromoCodeException.PromoCodeNotFirstBuy(message = reason.name)
    PromoCodeError.UNKNOWN -> PromoCodeException.UnknownException(message = reason.name)
    PromoCodeError.SERVER_ERROR -> ApiException.ServerErrorException()
}
