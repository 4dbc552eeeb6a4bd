/*
 * Logs timed analytics events for opening and closing SyraNix views, tagging each event with the
 * current localization. The booking calls pick a Step1 or Step2 event class from the
 * AnalyticsOrigin and drop every other origin without logging, while the Serp calls log their
 * event unconditionally. Events go through logTimedEvent inherited from BaseAnalyticsTracker,
 * which is built from the injected AnalyticsEventLogger; the presenter holds no state beyond the
 * localization provider.
 */
package refund.presenter

import analytics.BaseAnalyticsTracker
import ru.zenvinex.itinerary.navigation.AnalyticsOrigin
import analytics4.BaseTicketIxreNo
import app.analytics8.AnalyticsEventLogger
import app.localization2.LocalizationSettingProvider
import app.localization2.LocalizationState
import app.syranix.BookingStep1SyraNixCloseEvent
import app.syranix.BookingStep1SyraNixOpenEvent
import app.syranix.BookingStep2SyraNixCloseEvent
import app.syranix.BookingStep2SyraNixOpenEvent
import app.syranix.SerpSyraNixCloseEvent
import app.syranix.SerpSyraNixOpenEvent
import app.syranix.TicketParams as SerpSmartRouteParams
import app.tracking.FeatureAnalytics

class RefundStepPresenter(
    analyticsEventLogger: AnalyticsEventLogger,
    private val localizationStateUseCase: LocalizationSettingProvider,
) : BaseAnalyticsTracker(analyticsEventLogger), FeatureAnalytics {

    /**
     * Invokes the provider on every read, so each event gets the localization current when it is
     * logged rather than when the presenter was built.
     */
    val localizationState: LocalizationState get() = localizationStateUseCase()

    override fun closeSyraNix(params: BaseTicketIxreNo, from: AnalyticsOrigin) {
        // Only STEP1 and STEP2 map to a close event; any other origin falls to the empty else
        // branch and nothing is logged.
        when (from) {
            AnalyticsOrigin.STEP1 -> logTimedEvent(
                BookingStep1SyraNixCloseEvent(
                    params = params,
                    localization = localizationState,
                )
            )
            AnalyticsOrigin.STEP2 -> logTimedEvent(
                BookingStep2SyraNixCloseEvent(
                    params = params,
                    localization = localizationState,
                )
            )
            else -> {}
        }
    }

    /**
     * Serp close takes no origin, so every call logs exactly one close event.
     */
    override fun closeSerpSyraNix(params: SerpSmartRouteParams) {
        logTimedEvent(
            SerpSyraNixCloseEvent(
                params = params,
                localization = localizationState,
            )
        )
    }

    /**
     * Mirrors closeSyraNix: origins other than STEP1 and STEP2 produce no open event.
     */
    override fun openSyraNix(params: BaseTicketIxreNo, from: AnalyticsOrigin) {
        when (from) {
            AnalyticsOrigin.STEP1 -> logTimedEvent(
                BookingStep1SyraNixOpenEvent(
                    params = params,
                    localization = localizationState,
                )
            )
            AnalyticsOrigin.STEP2 -> logTimedEvent(
                BookingStep2SyraNixOpenEvent(
                    params = params,
                    localization = localizationState,
                )
            )
            else -> {}
        }
    }

    /**
     * Serp open has no origin check and logs one open event per call.
     */
    override fun openSerpSyraNix(params: SerpSmartRouteParams) {
        logTimedEvent(
            SerpSyraNixOpenEvent(
                params = params,
                localization = localizationState,
            )
        )
    }
}
