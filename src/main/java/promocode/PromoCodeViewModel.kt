/*
 * View model for promo-code entry that turns booking events into PromoCodeState updates for the
 * screen. The init block subscribes to the event stream on the main thread. Each event then sets
 * state through handleMessage. Typed text is kept in mutablePromoCode, so failure states can show
 * the user's last input. applyPromoCode only hands the text to the presenter, and its outcome
 * comes back later as one of these events.
 */
package promocode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.format.PriceFormatter
import app.localization2.LocalizationSettingProvider
import app.logging.ErrorLogger
import app.messages.MessageSource
import app.promocode.PromoCodeApplied
import app.promocode.PromoCodeReset
import app.promocode.PromoCodeVerificationFailed
import app.promocode.VerifyPromoCodeRequestFailed
import app.promocode.VerifyPromoCodeRequestStarted
import app.ui2.BaseViewModel
import help.route.RouteHolder
import promocode2.PromocodePresenter
import search.model.BaseSearchModel as BookingEvent
import ru.zenvinex.mainflow.step2.promocode.view.PromoCodeState
import io.reactivex.android.schedulers.AndroidSchedulers

class PromoCodeViewModel(
    private val promoCodeRepository: RouteHolder,
    getLocalizationStateUseCase: LocalizationSettingProvider,
    private val currencyTool: PriceFormatter,
    private val applyPromoCodeUseCase: PromocodePresenter,
    bookingEventsReceiver: MessageSource<BookingEvent>,
    errorLogger: ErrorLogger,
) : BaseViewModel() {

    private val mutableState = MutableLiveData<PromoCodeState>()
    val state: LiveData<PromoCodeState> = mutableState

    /**
     * Computed once at construction, and nothing here updates it afterwards.
     */
    private val mutableLocalized = MutableLiveData(isLocalized(getLocalizationStateUseCase))
    val localized: LiveData<Boolean> = mutableLocalized

    /**
     * Starts empty and changes only through onPromoCodeChanged or a reset event.
     */
    private val mutablePromoCode = MutableLiveData("")

    init {
        // Events are moved to the main thread because LiveData.value may only be set there. The
        // subscription is passed to add from BaseViewModel.
        bookingEventsReceiver.messages
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(::handleMessage)
            .doOnError(errorLogger::logException)
            .subscribe().let(::add)
    }

    private fun handleMessage(event: BookingEvent) {
        when {
            event == PromoCodeApplied -> {
                // With no stored route, the Applied event is ignored and the previous state stays
                // shown.
                val promoCodeInfo = promoCodeRepository.route ?: return
                mutableState.value = PromoCodeState.Applied(
                    promoCodeText = promoCodeInfo.promoCodeText,
                    discountPriceText = currencyTool.formatPrice(promoCodeInfo.discountPrice),
                )
            }
            // Clears both the typed text and the shown state, so the next failure echoes an empty
            // string.
            event == PromoCodeReset -> {
                mutablePromoCode.value = ""
                mutableState.value = PromoCodeState.Idle
            }
            // Converts the error reason through reasonToException, so an EXPIRED reason shows as
            // PromocodeExpiredException.
            event is PromoCodeVerificationFailed -> {
                mutableState.value = PromoCodeState.Result.Failed(
                    lastInputPromoCodeText = mutablePromoCode.value.orEmpty(),
                    error = reasonToException(event.reason)
                )
            }
            // A new verification request dismisses any earlier result.
            event is VerifyPromoCodeRequestStarted -> {
                mutableState.value = PromoCodeState.Result.Dismissed
            }
            // This failure already carries its error, so it is passed on as it is, with no
            // mapping.
            event is VerifyPromoCodeRequestFailed -> {
                mutableState.value = PromoCodeState.Result.Failed(
                    lastInputPromoCodeText = mutablePromoCode.value.orEmpty(),
                    error = event.reason
                )
            }
        }
    }

    fun refresh() = Unit

    fun clearPromoCode() {
        // Changes no state itself, but a later PromoCodeApplied event is then ignored because the
        // route is null.
        promoCodeRepository.route = null
    }

    fun onPromoCodeChanged(input: String) {
        mutablePromoCode.value = input
    }

    fun showInputState() {
        // Reuses the Failed state with only the last typed text, to show the input again.
        mutableState.value = PromoCodeState.Result.Failed(mutablePromoCode.value.orEmpty())
    }

    fun applyPromoCode() {
        // The return guards a null value, which the empty initial value and String-only setters
        // should not produce.
        val promoCode = mutablePromoCode.value ?: return
        // The state is not changed here, because the result arrives through the booking event
        // stream.
        applyPromoCodeUseCase.applyPromocode(promoCode)
    }
}
