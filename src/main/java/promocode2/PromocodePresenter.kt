/*
 * Checks a promo code asynchronously and acts on the result: an applied code is stored as the
 * holder's route, and a rejected one sends PromoCodeVerificationFailed with its reason to the
 * message sink. Errors are only passed to the error logger, and every subscription is added to one
 * disposable group.
 */
package promocode2

import app.promocode.PromoCodeVerificationFailed
import io.reactivex.disposables.CompositeDisposable as DisposableGroup
import logging.ErrorLogger
import app.messages.MessageSink
import promocode3.PromocodeChecker
import promocode3.PromocodeResult
import help.route.RouteHolder
import search.model.BaseSearchModel

class PromocodePresenter(
    private val validatePromocodeService: PromocodeChecker,
    private val promocodeRepo: RouteHolder,
    private val logError: ErrorLogger,
    private val bookingEventSender: MessageSink<BaseSearchModel>,
) {

    private val disposables = DisposableGroup()

    fun applyPromocode(promocode: String) {
        validatePromocodeService.checkPromocode(promocode)
            .doOnSuccess {
                when (it) {
                    is PromocodeResult.Applied -> {
                        promocodeRepo.route = it.promocode
                    }

                    is PromocodeResult.Rejected -> {
                        bookingEventSender(
                            PromoCodeVerificationFailed(it.reason)
                        )
                    }
                }
            }
            .doOnError(logError::logException)
            .subscribe({}, {})
            .also { disposables.add(it) }
    }
}
