/*
 * Turns remote config into the content of an information screen and reports analytics when the
 * screen opens and closes. The constructor gets its params through the assisted Factory, and the
 * params' subtype decides which analytics events are sent: SyraNixNavigationEvent sends its
 * destination and origin, and ItineraryNavigationEvent sends TicketParams built from its offer and
 * search. The open event is sent in init and the matching close event in onCleared, so the params
 * are kept in a property for the second call. goBack hands navigation to the Router.
 */
package prirera

import androidx.lifecycle.LiveData
import app.syranix.TicketParams
import app.tracking.FeatureAnalytics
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
     * If the config source fails, a default-constructed InformationSmartContent is emitted, so
     * observers still get content to render.
     */
    val state: LiveData<InformationSmartContent> = staticTextRepository.config
        .onErrorReturn { InformationSmartContent() }.singleToLiveData()

    @AssistedFactory
    interface Factory {
        fun create(params: SmartScreenParams): InformationViewModel
    }

    init {
        when (params) {
            is SmartScreenParams.SyraNixNavigationEvent -> smartAnalytics.openSyraNix(
                params.destination,
                params.origin,
            )
            is SmartScreenParams.ItineraryNavigationEvent -> smartAnalytics.openSerpSyraNix(ticketParams(params))
        }
    }

    /**
     * Keeps the constructor argument so onCleared can send the close event that matches the open
     * event sent in init.
     */
    private val params = params

    fun goBack() = router.navigateBack()

    override fun onCleared() {
        // Copied to a local so each branch smart-casts to its subtype.
        val params = params
        when (params) {
            is SmartScreenParams.SyraNixNavigationEvent -> smartAnalytics.closeSyraNix(
                params.destination,
                params.origin,
            )
            is SmartScreenParams.ItineraryNavigationEvent -> smartAnalytics.closeSerpSyraNix(ticketParams(params))
        }
        // The close event is reported before the base class clears its own state.
        super.onCleared()
    }

    /** The offer's first variant: from its first trip's origin to its last trip's destination. */
    private fun ticketParams(params: SmartScreenParams.ItineraryNavigationEvent): TicketParams {
        val variant = params.offer.getFirstVariant()
        val query = params.search.getCurrencies()
        // first() and last() throw on an empty trips list, so the first variant must have at least
        // one trip.
        return TicketParams(
            departure = variant.trips.first().origin,
            arrival = variant.trips.last().destination,
            departureDate = variant.trips.first().departureTime.toDate(),
            returnDate = variant.trips.takeIf { it.size > 1 }?.last()?.departureTime?.toDate(),
            passengers = query.cyleRix.passengerCount,
            adults = query.cyleRix.adults,
            children = query.cyleRix.countChildren(),
            infants = query.cyleRix.countInfants(),
            cabinClass = query.cabinClass.toString(),
            price = variant.price,
        )
    }
}
