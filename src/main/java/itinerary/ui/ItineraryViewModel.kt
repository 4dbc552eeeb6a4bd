/*
 * Abstract base for itinerary view models: the fragment observes viewState and forwards
 * flight-info taps and upsell choices to both abstract handlers.
 */
package itinerary.ui

import androidx.lifecycle.MutableLiveData
import app.ui2.BaseViewModel
import ru.zenvinex.core.android.views.SubHeaderBookingBlock
import itinerary2.ItineraryViewState

abstract class ItineraryViewModel : BaseViewModel() {

    val viewState = MutableLiveData<ItineraryViewState>()

    abstract fun onAboutFlightClicked(type: SubHeaderBookingBlock.AboutClickListener.AboutType)

    abstract fun onUpsellChecked(checked: Boolean)
}
