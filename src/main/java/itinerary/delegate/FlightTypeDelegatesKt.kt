package itinerary.delegate

import app.delegates.AdapterDelegate
import app.delegates.binding.AdapterDelegatesManager
import app.delegates.binding.DelegateBinding
import app.delegates.binding.onBind
import itinerary2.ResultItem
import ru.zenvinex.core.android.views.SubHeaderBookingBlock
import ru.zenvinex.itinerary.android.databinding.ItineraryItemFlightTypeBinding

fun createFlightTypeDelegate(
  aboutClickListener: (SubHeaderBookingBlock.AboutClickListener.AboutType) -> Unit,
): AdapterDelegate<List<ResultItem>> {
  return AdapterDelegatesManager(
    FlightTypeBindingInflater,
    FlightTypeMatcher,
    object : (DelegateBinding<ResultItem.FlightTypeBlockItem, ItineraryItemFlightTypeBinding>) -> Unit {
      override fun invoke(delegate: DelegateBinding<ResultItem.FlightTypeBlockItem, ItineraryItemFlightTypeBinding>) = with(delegate) {
        onBind {
          binding.block.flightType = item.flightType.key
          // Every bind installs a new listener, so clicks always reach the callback given at
          // creation.
          binding.block.aboutClickListener = object : SubHeaderBookingBlock.AboutClickListener {
            override fun onAboutClick(type: SubHeaderBookingBlock.AboutClickListener.AboutType) {
              aboutClickListener(type)
            }
          }
        }
      }
    },
    FlightTypeInflaterProvider,
  )
}
