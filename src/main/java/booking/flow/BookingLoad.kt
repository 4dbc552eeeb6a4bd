/*
 * Loads an existing booking by token and, on success, triggers every dependent repository before
 * reporting success. The request is built inside Single.fromCallable, so a missing token fails the
 * chain through doOnError instead of throwing from start(). The result of bookingLoadService is
 * passed on through flatMap, and failures are mapped to a SearchException and logged. Started,
 * succeeded and failed events go to the message sink in the same way as for booking creation.
 */
package booking.flow

import logging.ErrorLogger
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import app.ui.state.StatefulController
import app.tracking.AuthProvider
import action.BaseAction
import app.booking9.BookingCommandUseCase
import app.booking9.BookingTokenData
import app.base.BaseScreen
import insurance.InsuranceProvider
import ru.TemplateAction
import search.model.BaseSearchModel
import search.model.SearchException
import search.model.SearchVariant
import search.model.TokenVariant
import app.base2.AbstractSession
import app.messages.MessageSink
import booking5.RequestType.LOAD
import payment4.PaymentHandler
import presentation.BaseController
import action2.BaseAction as VipProductRepo

class BookingLoad(
    private val bookingLoadService: BookingCommandUseCase,
    private val bookingRepo: BaseAction,
    private val itineraryRepo: TemplateAction,
    private val avaiFaresRepo: StatefulController,
    private val contactDetailsRepo: BaseScreen,
    private val quoteDetailsRepo: BaseController,
    private val insurancesRepo: InsuranceProvider,
    private val vipProductRepo: VipProductRepo,
    private val passengersGroupRepo: AbstractSession,
    private val bookingPaymentRepo: PaymentHandler,
    private val authInfoProvider: AuthProvider,
    private val initializationParams: SearchVariant,
    private val logError: ErrorLogger,
    private val sendEvent: MessageSink<BaseSearchModel>
) {

    /**
     * Holds the single load subscription made in start().
     */
    private val disposables = CompositeDisposable()

    fun start() {

        // fromCallable defers buildLoadRequest() until subscription, so the token is read at that
        // moment and not when the object is constructed.
        disposables += Single.fromCallable { buildLoadRequest() }
            .flatMap(bookingLoadService::execute)
            .doOnSuccess {
                // Nine repositories are called in this fixed order, and bookingRepo.run() comes
                // last, before the success event.
                itineraryRepo.execute()
                contactDetailsRepo.start()
                avaiFaresRepo.refresh()
                quoteDetailsRepo.execute()
                passengersGroupRepo.refresh()
                insurancesRepo.execute()
                vipProductRepo.run()
                bookingPaymentRepo.start()
                bookingRepo.run()
                sendEvent.invoke(LOAD.succeeded())
            }
            .doOnError {
                // Non-SearchException throwables, such as the IllegalStateException from
                // checkNotNull, are wrapped as a CustomError with their message.
                sendEvent.invoke(
                    LOAD.failed(
                        it as? SearchException ?: SearchException.ErrorType.CustomError.toError(it.message)
                    )
                )
                logError.log(it)
            }
            .doOnSubscribe {
                sendEvent.invoke(LOAD.started())
            }
            .subscribe()
    }

    /**
     * Fails with IllegalStateException when there is no loaded booking token and the params are
     * not a TokenVariant.
     */
    private fun buildLoadRequest(): BookingTokenData {
        // The token of an already loaded booking wins over the one from the initialization params
        val token = bookingRepo.result?.bookingToken?.value ?: checkNotNull(initializationParams as? TokenVariant) {
            "Невозможно загрузить бронирование: токен отсутствует"
        }.token
        // The token is paired with the current auth info from the provider.
        return BookingTokenData(
            authInfoProvider.authInfo,
            token
        )
    }
}
