/*
 * Builds the delegate for the flight type header block, which shows the item's flightType key and
 * forwards about clicks to the caller's lambda.
 */
package itinerary.delegate

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import itinerary2.ResultItem
import ru.zenvinex.core.android.views.SubHeaderBookingBlock
import ru.zenvinex.itinerary.android.databinding.ItineraryItemFlightTypeBinding

fun createFlightTypeDelegate(
  aboutClickListener: (SubHeaderBookingBlock.AboutClickListener.AboutType) -> Unit,
): AdapterDelegate<List<ResultItem>> {
  return adapterDelegateViewBinding(
    FlightTypeBindingInflater,
    FlightTypeMatcher,
    block = object : (AdapterDelegateViewBindingViewHolder<ResultItem.FlightTypeBlockItem, ItineraryItemFlightTypeBinding>) -> Unit {
      // Runs once per created holder; the inner bind block runs each time an item is bound.
      override fun invoke(delegate: AdapterDelegateViewBindingViewHolder<ResultItem.FlightTypeBlockItem, ItineraryItemFlightTypeBinding>) = with(delegate) {
        bind {
          binding.block.flightType = item.flightType.key
          // A new listener is set on every bind and only relays the about type to
          // aboutClickListener.
          binding.block.aboutClickListener = object : SubHeaderBookingBlock.AboutClickListener {
            override fun onAboutClick(type: SubHeaderBookingBlock.AboutClickListener.AboutType) {
              aboutClickListener(type)
            }
          }
        }
      }
    },
    layoutInflater = FlightTypeInflaterProvider,
  )
}
