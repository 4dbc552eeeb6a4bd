package prirera

import androidx.lifecycle.LiveData
import app.analytics.FeatureAnalytics
import app.analytics.SmartAnalyticsData
import app.configsource.RemoteConfigSource
import app.ext2.singleToLiveData
import app.ui2.BaseViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import ru.zenvinex.itinerary.navigation.SmartScreenParams
import app.info.content.InformationSmartContent

class InformationViewModel @AssistedInject constructor(
    @Assisted params: SmartScreenParams,
    staticTextRepository: RemoteConfigSource,
    private val smartAnalytics: FeatureAnalytics,
    private val router: Router,
) : BaseViewModel() {

    /**
     * Config errors become an empty InformationSmartContent, so the screen renders defaults
     * instead of failing.
     */
    val state: LiveData<InformationSmartContent> = staticTextRepository.config
        .onErrorReturn { InformationSmartContent() }.singleToLiveData()

    @AssistedFactory
    interface Factory {
        fun create(params: SmartScreenParams): InformationViewModel
    }

    /**
     * Open is tracked once, when the view model is created. The matching close is sent from
     * onCleared with the same data.
     */
    init {
        when (params) {
            is SmartScreenParams.SyraNixNavigationEvent -> smartAnalytics.trackOpenFromSource(
                params.origin,
                params.destination,
            )
            is SmartScreenParams.ItineraryNavigationEvent -> smartAnalytics.trackOpen(
                SmartAnalyticsData(
                    params.offer.routeInfo.routes.first().from,
                    params.offer.routeInfo.routes.last().to,
                    params.offer.routeInfo.routes.first().arrivalDate,
                    params.offer.routeInfo.routes.last().departureDate,
                    params.search.result.itinerary.tripType,
                    params.search.result.itinerary.passengerCount,
                    params.search.result.itinerary.cabinClass,
                    params.search.result.itinerary.stopCount,
                    params.search.result.priceInfo.currency,
                    params.offer.routeInfo.orderId,
                ),
            )
        }
    }

    /**
     * Keeps params for onCleared. The init block above runs before this initializer, so it uses
     * the constructor parameter.
     */
    private val params = params

    fun goBack() = router.navigateBack()

    override fun onCleared() {
        // The local copy lets the when branches smart-cast to each event type.
        val params = params
        when (params) {
            is SmartScreenParams.SyraNixNavigationEvent -> smartAnalytics.trackCloseFromSource(
                params.origin,
                params.destination,
            )
            is SmartScreenParams.ItineraryNavigationEvent -> smartAnalytics.trackClose(
                SmartAnalyticsData(
                    params.offer.routeInfo.routes.first().from,
                    params.offer.routeInfo.routes.last().to,
                    params.offer.routeInfo.routes.first().arrivalDate,
                    params.offer.routeInfo.routes.last().departureDate,
                    params.search.result.itinerary.tripType,
                    params.search.result.itinerary.passengerCount,
                    params.search.result.itinerary.cabinClass,
                    params.search.result.itinerary.stopCount,
                    params.search.result.priceInfo.currency,
                    params.offer.routeInfo.orderId,
                ),
            )
        }
        // Close analytics are sent before the base cleanup runs.
        super.onCleared()
    }
}
