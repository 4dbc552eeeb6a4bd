/*
 * Inflates the flight type layout without attaching it, leaving attachment to the RecyclerView.
 */
package itinerary.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.zenvinex.itinerary.android.databinding.ItineraryItemFlightTypeBinding

val FlightTypeBindingInflater: (LayoutInflater, ViewGroup) -> ItineraryItemFlightTypeBinding =
  { layoutInflater, root -> ItineraryItemFlightTypeBinding.inflate(layoutInflater, root, false) }
