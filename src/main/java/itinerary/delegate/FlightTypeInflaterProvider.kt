/*
 * Takes the inflater from the parent's context.
 */
package itinerary.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

val FlightTypeInflaterProvider: (ViewGroup) -> LayoutInflater =
  { parent -> LayoutInflater.from(parent.context) }
