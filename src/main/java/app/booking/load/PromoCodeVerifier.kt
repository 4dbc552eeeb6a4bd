/*
 * Checks a promo code against the booking held in the cache and turns the server answer into an
 * applied or rejected result. doCheckPromocode builds the request from the cached booking token on
 * an io thread, calls verifyPromoCode, and maps the response. It reports the start and any failure
 * through the message sink. A server-side rejection is a normal Rejected value, so only exceptions
 * reach the failure event.
 */
package app.booking.load

import app.messages.MessageSink
import app.promocode.PromoCodeError
import app.promocode.PromoCodeInfo
import app.promocode.VerifyPromoCodeRequestFailed
import app.promocode.VerifyPromoCodeRequestStarted
import booking.state.BookingCache
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.zenvinex.booking.data.network.api.BookingApiHolder
import ru.zenvinex.booking.data.network.api.VerifyPromoCodeRequestJson
import ru.zenvinex.booking.data.network.api.VerifyPromocodeResponseJson
import promocode3.PromocodeChecker
import promocode3.PromocodeResult
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.utils.toLowerCaseEnglish
import search.model.BaseSearchModel

class PromoCodeVerifier(
    private val apiHolder: BookingApiHolder,
    private val bookingCache: BookingCache,
    private val sendEvent: MessageSink<BaseSearchModel>
) : PromocodeChecker() {

    /**
     * doOnSubscribe fires as subscription begins, before the callable runs, so the started event
     * goes out even when the token is missing. doOnError sits after map, so it sees a missing
     * token, an API failure or an exception inside processResponse, and it passes that same
     * throwable on as the reason.
     */
    override fun doCheckPromocode(promocode: String): Single<PromocodeResult> {
        return Single.fromCallable { createVerifyRequest(promocode) }
            .subscribeOn(Schedulers.io())
            .flatMap(apiHolder.api::verifyPromoCode)
            .observeOn(Schedulers.io())
            .map { response -> processResponse(response) }
            .doOnSubscribe { sendEvent(VerifyPromoCodeRequestStarted) }
            .doOnError { throwable -> sendEvent(VerifyPromoCodeRequestFailed(reason = throwable)) }
    }

    private fun createVerifyRequest(promocode: String): VerifyPromoCodeRequestJson {
        // Without a cached token the call fails with IllegalStateException from error() before any
        // request is sent, and this also triggers the failed event.
        val bookingToken = bookingCache.getToken() ?: error("Букинг отсутсвтует")
        return VerifyPromoCodeRequestJson(
            token = bookingToken.value,
            promoCode = promocode,
        )
    }

    private fun processResponse(response: VerifyPromocodeResponseJson): PromocodeResult {
        // On success discountPrice takes absolute.amount converted to Long and minOrderAmount takes
        // minOrderAmount, falling back to 0 when it is null; both reuse absolute.currency. For
        // example, amount 5000 with minOrderAmount null gives discountPrice 5000 and minOrderAmount
        // 0 in the same currency.
        return when (response) {
            is VerifyPromocodeResponseJson.Success -> PromocodeResult.Applied(
                PromoCodeInfo(
                    promoCodeText = response.data.code,
                    discountPrice = Price(
                        response.data.absolute.amount.toLong(),
                        response.data.absolute.currency
                    ),
                    minOrderAmount = Price(
                        response.data.minOrderAmount ?: 0L,
                        response.data.absolute.currency
                    ),
                )
            )
            is VerifyPromocodeResponseJson.Error -> {
                val errorMessage = response.error.error
                // All keys are lowercase and are compared with the toLowerCaseEnglish form of the
                // server message. A message whose form is "promocodeexpirederror" gives EXPIRED,
                // and any form not listed gives UNKNOWN, so an unrecognised code never fails the
                // Single.
                val reason = when (errorMessage.toLowerCaseEnglish()) {
                    "promocodeincorrectdevice" -> PromoCodeError.INCORRECT_DEVICE
                    "promocodeattempsamountexceed" -> PromoCodeError.ATTEMPTS_AMOUNT_EXCEED
                    "promocodeincorrectagent" -> PromoCodeError.INCORRECT_AGENT
                    "promocodecurrencyinvalid" -> PromoCodeError.CURRENCY_INVALID
                    "" -> PromoCodeError.SERVER_ERROR
                    "promocodenotappliable" -> PromoCodeError.NOT_APPLICABLE
                    "promocodenotfirstbuy" -> PromoCodeError.NOT_FIRST_BUY
                    "promocodenotspecified" -> PromoCodeError.NOT_SPECIFIED
                    "promocodealreadyutilized" -> PromoCodeError.ALREADY_USED
                    "promocodeexpirederror" -> PromoCodeError.EXPIRED
                    "promocodeinvalid" -> PromoCodeError.PROMO_CODE_INVALID
                    "promocodeinvalidcodeerror" -> PromoCodeError.INVALID_CODE
                    "promocodemaxusedreached" -> PromoCodeError.MAX_USED_REACHED
                    else -> PromoCodeError.UNKNOWN
                }
                // Rejected is emitted as a success, so doOnError and the failed event are not
                // triggered for these codes.
                PromocodeResult.Rejected(reason)
            }
        }
    }
}
