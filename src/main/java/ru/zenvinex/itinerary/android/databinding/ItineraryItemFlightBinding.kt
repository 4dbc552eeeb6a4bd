/*
 * Binds a flight row's sixteen required views: the carrier logos and name, the flight time and
 * details, the flight icon, the departure and arrival time, date, city and airport, and the
 * transit cities block. Each view is looked up with requireViewById while the binding is built, so
 * a layout that lacks any of them fails at inflate.
 */
package ru.zenvinex.itinerary.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ru.zenvinex.R

/**
 * View binding of an itinerary flight row: carrier, logos, times, cities, airports and transit cities.
 */
class ItineraryItemFlightBinding private constructor(private val rootView: View) : ViewBinding {
    val airlineLogoImageView: ImageView = rootView.requireViewById(R.id.airline_logo_image_view)
    val carrierLogo: ImageView = rootView.requireViewById(R.id.carrier_logo)
    val airlineNameTextView: TextView = rootView.requireViewById(R.id.airline_name_text_view)
    val flightTimeTextView: TextView = rootView.requireViewById(R.id.flight_time_text_view)
    val flightDetailsTextView: TextView = rootView.requireViewById(R.id.flight_details_text_view)
    val flightIconImageView: ImageView = rootView.requireViewById(R.id.flight_icon_image_view)
    val departureTime: TextView = rootView.requireViewById(R.id.departure_time)
    val departureDate: TextView = rootView.requireViewById(R.id.departure_date)
    val departureCity: TextView = rootView.requireViewById(R.id.departure_city)
    val departureAirport: TextView = rootView.requireViewById(R.id.departure_airport)
    val arrivalTime: TextView = rootView.requireViewById(R.id.arrival_time)
    val arrivalDate: TextView = rootView.requireViewById(R.id.arrival_date)
    val arrivalCity: TextView = rootView.requireViewById(R.id.arrival_city)
    val arrivalAirport: TextView = rootView.requireViewById(R.id.arrival_airport)
    /**
     * The container that holds the transit cities text below, exposed as a plain View.
     */
    val trasitCitiesContainer: View = rootView.requireViewById(R.id.trasit_cities_container)
    val transitCitiesTextView: TextView = rootView.requireViewById(R.id.transit_cities_text_view)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflated detached and added by hand, so the binding root is the row itself even when
         * attached. A null parent means nothing is added.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItineraryItemFlightBinding(inflater.inflate(R.layout.itinerary_item_flight, parent, false))
                .also { if (attachToParent) parent?.addView(it.rootView) }
    }
}
