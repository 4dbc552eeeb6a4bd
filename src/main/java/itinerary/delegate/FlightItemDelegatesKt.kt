/*
 * Binds flight segment rows of an itinerary list through an AdapterDelegates view-binding
 * delegate. createFlightItemDelegate combines an inflater for the flight item layout, a matcher
 * for ResultItem.FlightItem and a configuration whose bind block runs the private helpers in turn
 * each time a holder receives an item. Every helper reads the holder's current item and writes its
 * own group of views, so their order does not matter.
 */
package itinerary.delegate

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.ui.helpers.formatDuration
import datetime.DateFormats
import itinerary.resources.ItineraryColors
import itinerary.resources.ItineraryIcons
import itinerary.resources.ItineraryPlurals
import itinerary.resources.ItineraryStrings
import itinerary2.ResultItem
import java.util.Locale
import org.joda.time.LocalDateTime
import ru.zenvinex.core.main.utils.toSentenceCase
import ru.zenvinex.itinerary.android.databinding.ItineraryItemFlightBinding
import ui.avia.loadAirlineLogos
import ui.spans.IconSpan

/**
 * Builds the label from the marketing airline name plus a differing operating carrier in
 * parentheses, e.g. airline X operated by Y gives "X (Y)". When the airline name is null, neither
 * the label nor the flight time is written.
 */
private fun AdapterDelegateViewBindingViewHolder<ResultItem.FlightItem, ItineraryItemFlightBinding>.bindCarrierLabel() {
  with(binding) {
    item.airline?.name?.let { airlineName ->
      val carrierLabel = StringBuilder(airlineName)
      // The operating carrier is shown only when it differs from the marketing airline
      item.operatingCarrier?.name?.takeIf { it != airlineName }?.let { operatingCarrierName ->
        carrierLabel.append(" ($operatingCarrierName)")
        carrierLogo.visibility = View.VISIBLE
      }
      airlineNameTextView.text = carrierLabel.toString()
      flightTimeTextView.text = context.formatDuration(item.flightTime.toInt())
    }
  }
}

/**
 * The marketing airline goes to the main logo view and the operating carrier code to the
 * code-share view; either code may be null.
 */
private fun AdapterDelegateViewBindingViewHolder<ResultItem.FlightItem, ItineraryItemFlightBinding>.bindLogoImages() {
  context.loadAirlineLogos(
    strokeColorPrime = item.airlineColor,
    strokeColorR = item.carrierColor,
    airlineCode = item.airline?.code,
    codeShare = item.operatingCarrier?.code,
    airlineLogo = binding.airlineLogoImageView,
    codeShareAirlineImageView = binding.carrierLogo
  )
}

/**
 * Formats the carrierWithOperator string resource with the name and the code; a null code is
 * passed through as is.
 */
private fun AdapterDelegateViewBindingViewHolder<ResultItem.FlightItem, ItineraryItemFlightBinding>.setFormattedText(
  view: TextView,
  airportName: String,
  airportCode: String?,
) {
  view.text = context.getString(ItineraryStrings.carrierWithOperator, airportName, airportCode)
}

/**
 * Upper-cases only the first character in the default locale, e.g. "paris" becomes "Paris"; text
 * that starts with a capital or a non-letter is kept.
 */
private fun setCapitalizedText(view: TextView, value: String) {
  view.text = value.replaceFirstChar {
    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
  }
}

/**
 * Time is written as 24-hour HH:mm, e.g. 07:05; the date uses the day summary format.
 */
private fun setTimeAndDate(timeView: TextView, dateView: TextView, dateTime: LocalDateTime) {
  with(DateFormats) {
    timeView.text = dateTime.formatLocalDateTime("HH:mm")
    dateView.text = dateTime.formatDaySummary()
  }
}

private fun AdapterDelegateViewBindingViewHolder<ResultItem.FlightItem, ItineraryItemFlightBinding>.setFlightDetails() {
  val aircraft = item.aircraft

  val flightDetails = SpannableStringBuilder().apply {
    // Without an aircraft name the line holds only the flight number label.
    if (!aircraft.isNullOrBlank()) {
      append(aircraft.toSentenceCase())
      append("  ")
      val imageSpan = IconSpan(ItineraryIcons.planeIcon, itemView.context, ItineraryColors.iconColor)
      // The span covers only the last character, the second of the two spaces, so that space is
      // drawn as the plane icon between aircraft and flight number.
      setSpan(imageSpan, lastIndex, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      append(" ")
    }
    append(context.getString(ItineraryStrings.flightNumberLabel, item.fullFlightNumber))
  }

  binding.flightDetailsTextView.text = flightDetails
}

private fun AdapterDelegateViewBindingViewHolder<ResultItem.FlightItem, ItineraryItemFlightBinding>.setIconTint() {
  binding.flightIconImageView.setColorFilter(item.airlineColor)
}

private fun AdapterDelegateViewBindingViewHolder<ResultItem.FlightItem, ItineraryItemFlightBinding>.setTransitCities() {
  with(binding) {
    // The text below is built even for an empty list, giving the zero plural form and a colon in a
    // hidden view.
    trasitCitiesContainer.isVisible = item.transitCities.isNotEmpty()
    val transitCities = item.transitCities
    // For ["Kazan", "Sochi"] this gives the plural text for 2 followed by ": Kazan, Sochi".
    val transitCitiesString = context.resources.getQuantityString(
      ItineraryPlurals.transitCities,
      transitCities.size,
      transitCities.size
    ) + ": " + transitCities.joinToString(", ")
    transitCitiesTextView.text = transitCitiesString
  }
}

val FlightItemBindingInflater: (LayoutInflater, ViewGroup) -> ItineraryItemFlightBinding =
  { layoutInflater, root -> ItineraryItemFlightBinding.inflate(layoutInflater, root, false) }

val FlightItemDelegateConfig: AdapterDelegateViewBindingViewHolder<ResultItem.FlightItem, ItineraryItemFlightBinding>.() -> Unit =
  {
    bind {
      bindCarrierLabel()
      bindLogoImages()

      setFlightDetails()

      item.departureDate?.let { departureDate ->
        setTimeAndDate(binding.departureTime, binding.departureDate, departureDate)
      }

      item.arrivalDate?.let { arrivalDate ->
        setTimeAndDate(binding.arrivalTime, binding.arrivalDate, arrivalDate)
      }

      item.departureCityName?.let { departureCityName ->
        setCapitalizedText(binding.departureCity, departureCityName)
      }

      item.arrivalCityName?.let { arrivalCityName ->
        setCapitalizedText(binding.arrivalCity, arrivalCityName)
      }

      setIconTint()

      setFormattedText(binding.departureAirport, item.departureAirportName, item.departureAirportCode)
      setFormattedText(binding.arrivalAirport, item.arrivalAirportName, item.arrivalAirportCode)

      setTransitCities()
    }
  }

val FlightItemInflaterProvider: (ViewGroup) -> LayoutInflater =
  { parent: ViewGroup -> LayoutInflater.from(parent.context) }

val FlightItemMatcher: (ResultItem, List<ResultItem>, Int) -> Boolean =
  { element, _, _ -> element is ResultItem.FlightItem }

fun createFlightItemDelegate(): AdapterDelegate<List<ResultItem>> {
  return adapterDelegateViewBinding(
    FlightItemBindingInflater,
    FlightItemMatcher,
    block = FlightItemDelegateConfig,
    layoutInflater = FlightItemInflaterProvider
  )
}
