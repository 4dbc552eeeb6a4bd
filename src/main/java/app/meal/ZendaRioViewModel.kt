/*
 * Lets the user pick a cabin zone and seat type for online registration. The constructor seeds
 * both picks from zendaRio's integer position, and the about text is requested while the object is
 * built. register sends the chosen position under requestId and closes the route. Clearing the
 * model disposes the request and sends null under the same requestId.
 */
package app.meal

import app.format.PriceFormatter
import app.ui.helpers.SingleLiveEvent
import featureapi.FeatureApi
import app.localization2.LocalizationSettingProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import app.navigation3.AppRouter
import app.cart2.OnlineRegPosition
import app.cart2.OnlineRegPosition.CabinZone
import app.cart2.OnlineRegPosition.Seat
import ru.zenvinex.api.booking.model.prebooking.ZendaRio
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.utils.disposeQuietly
import io.reactivex.schedulers.Schedulers
import app.ui2.BaseViewModel

class ZendaRioViewModel(
    private val zendaRio: ZendaRio,
    private val requestId: Int,
    private val router: AppRouter,
    private val staticTextsComponent: FeatureApi,
    private val currencyTool: PriceFormatter,
    private val getLocalizationStateUseCase: LocalizationSettingProvider
) : BaseViewModel() {

    var segmentIndex: Int = 0

    var windowIndex: Int = 0

    val aboutText = SingleLiveEvent<String>()
    val error = SingleLiveEvent<Throwable>()

    // The index is the ordinal shifted by one, so the first value is never selectable
    private var nextSegment: CabinZone
        get() = CabinZone.fromIndex(segmentIndex + 1)
        set(value) {
            // Stores the ordinal minus one, floored at zero. Ordinal 2 stores index 1 and reads
            // back through fromIndex(2), while ordinals 0 and 1 both store 0.
            segmentIndex = (value.ordinal - 1).coerceAtLeast(0)
        }

    private var nextWindow: Seat
        get() = Seat.fromIndex(windowIndex + 1)
        set(value) {
            windowIndex = (value.ordinal - 1).coerceAtLeast(0)
        }

    init {
        val position = zendaRio.position
        // An unparsable position falls back to a default OnlineRegPosition.
        val positionModel = OnlineRegPosition.fromIntPosition(position) ?: OnlineRegPosition()

        val seat = positionModel.seat
        val segment = positionModel.cabin

        // A missing or ANY cabin defaults to MIDDLE, and a missing or ANY seat defaults to WINDOW.
        nextSegment = if (segment == null || segment == CabinZone.ANY) CabinZone.MIDDLE else segment
        nextWindow = if (seat == null || seat == Seat.ANY) Seat.WINDOW else seat
    }

    fun getPriceText(): String {
        // The amount comes from zendaRio, but the currency code comes from the current
        // localization setting.
        val price = Price(
            zendaRio.priceAmount,
            getLocalizationStateUseCase().currencyCode
        )
        return currencyTool.formatPrice(price)
    }

    fun openZendaRioWebView() {
        router.navigateTo("WEB_VIEW_ACTIONS", 302)
    }

    fun register() {
        router.handleResult(requestId, OnlineRegPosition(nextWindow, nextSegment))
        // The result goes to the router before cancel closes the route.
        router.cancel()
    }

    /**
     * As a property initializer, this request starts during construction, after the init block.
     * Its callbacks deliver one-shot text or error events.
     */
    private val aboutSubscription = staticTextsComponent.navigationApi.getValue("flights.order.online_reg_service.about.v3")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { aboutText.value = it },
            { error.value = it }
        )

    override fun onCleared() {
        // Disposing first stops the about-text callbacks. The null result for requestId is then
        // sent on every clearing, whether or not register ran.
        aboutSubscription.disposeQuietly()
        super.onCleared()
        router.handleResult(requestId, null)
    }

    interface ZendaRioViewModelFactory {
        fun create(requestId: Int, zendaRio: ZendaRio): ZendaRioViewModel
    }
}
