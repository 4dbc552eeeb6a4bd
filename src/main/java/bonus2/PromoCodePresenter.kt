/*
 * Drives the promo code section of step two. Typed text goes into promoCodeInput. submitPromoCode
 * validates that text and applyPromoCode opens the promo code route, and each sends booking-flow
 * analytics events. All view states pass through one BehaviorSubject exposed as stateLiveData.
 * Edit and submit push states directly, while the provider stream set up in init maps its Optional
 * values to Applied, Failed or Idle.
 */
package bonus2

import analytics.PromoCodeParams
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import booking.checkout.Ticket
import app.core.isRussianRubles
import app.payment3.CrossSaleAnalytics
import app.analytics.events3.BookingFlowEvents
import app.format.PriceFormatter
import app.ext2.toLiveData
import app.promocode3.PromoCode
import repository.Step2TicketRepo
import ru.zenvinex.analytics.common.MainFlowAnalyticProperties
import ru.zenvinex.core.main.utils.koptional.Optional
import ru.zenvinex.mainflow.step2.promocode.view.PromoCodeState
import app.ui2.BaseViewModel
import app.promocode4.PromoCodeApplier
import app.promocode4.PromoCodeClearAction
import app.promocode4.PromoCodeStateProvider

class PromoCodePresenter(
    private val promoAnalytics: BookingFlowEvents,
    private val crossSalesAnalytics: CrossSaleAnalytics,
    private val currencyTool: PriceFormatter,
    private val promoCodeRouter: PromoCodeRouter,
    private val validatePromoCodeUseCase: PromoCodeApplier,
    private val resetPromoCodeUseCase: PromoCodeClearAction,
    getValidPromoCodeUseCase: PromoCodeStateProvider,
    step2TicketRepo: Step2TicketRepo
) : BaseViewModel() {

    /**
     * Only startPromoCodeEdit changes this, setting it to true, and handleSuccessPromoCodeState
     * reads it to choose Failed over Idle when no promo code is present.
     */
    private var promoCodeEditing = false

    /**
     * Starts as an empty string; setPromoCodeInput replaces it, and the apply, edit and submit
     * methods read the latest value.
     */
    private val promoCodeInput = MutableLiveData("")

    /**
     * Starts at Idle and keeps the latest state, so a new subscriber immediately receives the
     * current state.
     */
    private val stateRelay: io.reactivex.subjects.BehaviorSubject<PromoCodeState> =
        io.reactivex.subjects.BehaviorSubject.createDefault(PromoCodeState.Idle)
    val stateLiveData: LiveData<PromoCodeState> = stateRelay.toLiveData()

    val validPromoLiveData: LiveData<Boolean> = step2TicketRepo.observeTicket()
        .map { ticketOpt: Optional<Ticket> ->
            val ticket = ticketOpt.toNullable()
            // True only when a ticket exists and its currency code passes isRussianRubles, so an
            // empty Optional yields false.
            ticket != null && ticket.currencyIsoAlpha3.isRussianRubles()
        }
        .toLiveData()

    init {
        getValidPromoCodeUseCase()
            .l1(io.reactivex.schedulers.Schedulers.io())
            .J0(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .g1(::handleSuccessPromoCodeState)
            .add()
    }

    private fun buildAnalyticProperties(): MainFlowAnalyticProperties =
        crossSalesAnalytics.analyticProperties

    private fun handlePromoCodeError(promoCode: String, e: Throwable) {
        // Failed carries empty text plus the error, and the error's message and class name go to
        // the error analytics event.
        val state = PromoCodeState.Result.Failed("", e)
        promoAnalytics.sendBookingFlowErrorEvent(
            PromoCodeParams(promoCode, buildAnalyticProperties()), e.message, e.javaClass.simpleName
        )
        stateRelay.onNext(state)
    }

    private fun handleSuccessPromoCodeState(validPromoCodeOpt: Optional<PromoCode>) {
        val validPromoCode = validPromoCodeOpt.toNullable()
        // A present promo code becomes Applied with its text, or empty text if that is null, and
        // its discount formatted by currencyTool.
        val state = if (validPromoCode != null) {
            PromoCodeState.Applied(
                validPromoCode.promoCodeText.orEmpty(),
                currencyTool.formatPrice(
                    validPromoCode.discountPrice,
                )
            )
        } else {
            if (promoCodeEditing) {
                // validPromoCode is null in this branch, so the Failed text here is always empty.
                PromoCodeState.Result.Failed(validPromoCode?.promoCodeText.orEmpty())
            } else {
                PromoCodeState.Idle
            }
        }
        stateRelay.onNext(state)
    }

    fun applyPromoCode() {
        // The next event is sent only once the route's Completable completes, after the start
        // event has already gone out.
        val promoCode = promoCodeInput.value ?: return
        val promoCodeParam = PromoCodeParams(promoCode, buildAnalyticProperties())
        promoAnalytics.sendBookingFlowStartEvent(promoCodeParam)
        promoCodeRouter.openPromoCodeRoute()
            .subscribe { promoAnalytics.sendBookingFlowNextEvent(promoCodeParam) }
            .add()
    }

    fun resetPromoCode() {
        resetPromoCodeUseCase()
    }

    fun setPromoCodeInput(promoCode: String) {
        promoCodeInput.setValue(promoCode)
    }

    fun startPromoCodeEdit() {
        promoCodeEditing = true
        // Setting the flag first makes a later empty provider value map to Failed rather than
        // Idle.
        stateRelay.onNext(PromoCodeState.Result.Failed(promoCodeInput.value ?: ""))
    }

    fun submitPromoCode() {
        val promoCode = promoCodeInput.value ?: return
        promoAnalytics.sendBookingFlowBackEvent(
            PromoCodeParams(promoCode, buildAnalyticProperties())
        )
        // Dismissed is emitted before validation starts, and Applied comes only from the provider
        // stream, not from here.
        stateRelay.onNext(PromoCodeState.Result.Dismissed)
        // The first lambda sends the close event, and the second receives a Throwable and passes
        // it, with the submitted text, to handlePromoCodeError.
        validatePromoCodeUseCase.validate(promoCode)
            .N(io.reactivex.schedulers.Schedulers.io())
            .D(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .L(
                {
                    promoAnalytics.sendBookingFlowCloseEvent(
                        PromoCodeParams(promoCode, buildAnalyticProperties())
                    )
                },
                { handlePromoCodeError(promoCode, it) }
            )
            .add()
    }
}
