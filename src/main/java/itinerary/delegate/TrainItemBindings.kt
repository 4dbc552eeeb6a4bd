/*
 * Fills a single train row from a ResultItem.TrainItem. The row shows a header with carrier and
 * travel time, one line of train details with icon separators, departure and arrival times and
 * dates with optional Moscow-offset labels, cities, stations and transit cities. Each private
 * helper fills one part of ItineraryItemTrainBinding from the holder's current item.
 * createTrainDelegate calls them in its bind block every time a holder is bound to an item.
 */
package itinerary.delegate

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import datetime.DateFormats
import app.ui.helpers.formatDuration
import itinerary2.ResultItem
import org.joda.time.LocalDateTime
import res.ItineraryColors
import res.ItineraryIcons
import res.ItineraryPlurals
import res.ItineraryStrings
import ru.zenvinex.core.main.utils.toTitleCase
import ru.zenvinex.itinerary.android.databinding.*
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import text.asText
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ui.spans.IconSpan
import java.util.Locale

private fun bindHeader(b: AdapterDelegateViewBindingViewHolder<ResultItem.TrainItem, ItineraryItemTrainBinding>) {
    val binding = b.binding
    binding.carrierName.text = b.item.carrier?.name
    // Duration text comes from formatDuration on the holder's context.
    binding.travelTime.text = b.context.formatDuration(b.item.travelTime.toInt())
}

private fun setCapitalized(v: TextView, value: String) {
    // Only the first character changes, using the default locale's title case, so "moscow" becomes
    // "Moscow"; an empty string stays empty.
    v.text = value.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
}

private fun bindTimeFields(timeView: TextView, dateView: TextView, value: LocalDateTime) {
    with(DateFormats) {
        // 24-hour pattern with leading zeros, so 9:05 in the evening shows as "21:05".
        timeView.text = value.formatLocalDateTime("HH:mm")
        dateView.text = value.formatDaySummary()
    }
}

private fun bindIconTint(b: AdapterDelegateViewBindingViewHolder<ResultItem.TrainItem, ItineraryItemTrainBinding>) {
    b.binding.trainIcon.setColorFilter(ContextCompat.getColor(b.context, ItineraryColors.iconTint))
}

private fun bindOffsetText(b: AdapterDelegateViewBindingViewHolder<ResultItem.TrainItem, ItineraryItemTrainBinding>, v: TextView, text: String) {
    with(b.binding) {
        v.text = text
    }
}

private fun setPlainText(v: TextView, text: String?) {
    v.text = text
}

private fun bindTransitCities(b: AdapterDelegateViewBindingViewHolder<ResultItem.TrainItem, ItineraryItemTrainBinding>) {
    val binding = b.binding
    // Hidden for an empty list; the text below is still built, with a count of 0.
    binding.trasitCitiesContainer.visibility =
        if (b.item.transitCities.isNotEmpty()) View.VISIBLE else View.GONE
    // For ["Tver", "Klin"] this gives the plural string picked for 2, then ": Tver, Klin".
    val text = b.context.resources
        .getQuantityString(ItineraryPlurals.transitCities, b.item.transitCities.size, b.item.transitCities.size) + ": " +
        b.item.transitCities.joinToString(", ")
    binding.transitCitiesText.text = text
}

private fun bindTrainDetails(b: AdapterDelegateViewBindingViewHolder<ResultItem.TrainItem, ItineraryItemTrainBinding>) {
    val trainName = b.item.trainName
    val builder = SpannableStringBuilder()
    // The name and its trailing separator are added only for a non-blank name; otherwise the line
    // starts with the train number.
    if (!trainName.isNullOrBlank()) {
        builder.append(trainName.toTitleCase())
        builder.append("  ")
        // Separator icon over the last appended space
        builder.setSpan(
            IconSpan(ItineraryIcons.separator, b.itemView.context, ItineraryColors.separatorTint),
            builder.lastIndex,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        // The extra space leaves a gap between the icon and the next segment.
        builder.append(" ")
    }
    builder.append(b.context.getString(ItineraryStrings.trainNumber, b.item.trainNumber))
    // The car and seat segment needs both values; if either is null the whole segment and its
    // separator are left out.
    if (b.item.carNumber != null && b.item.seats != null) {
        builder.append("  ")
        // Same span placement as above: the icon covers the second of the two spaces just
        // appended.
        builder.setSpan(
            IconSpan(ItineraryIcons.separator, b.itemView.context, ItineraryColors.separatorTint),
            builder.lastIndex,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        builder.append(" ")
        builder.append(b.context.getString(ItineraryStrings.carAndSeats, b.item.carNumber, b.item.seats))
    }
    if (b.item.hasExtraNote) {
        // The note is appended as a new sentence after a ". " joiner.
        builder.append(". ")
        builder.append(b.context.getString(ItineraryStrings.extraNote))
    }
    b.binding.tripInfo.text = builder
}

/**
 * Claims only TrainItem entries; the row raises no actions.
 */
fun createTrainDelegate(): AdapterDelegate<List<ResultItem>> = adapterDelegateViewBinding<ResultItem.TrainItem, ResultItem, ItineraryItemTrainBinding>(
    { inflater, parent -> ItineraryItemTrainBinding.inflate(inflater, parent, false) },
    { item, _, _ -> item is ResultItem.TrainItem },
    block = {
        bind {
            bindHeader(this)
            bindTrainDetails(this)
            // Time and date views are written only when a departure date is present.
            item.departureDate?.let { value ->
                bindTimeFields(binding.departureTime, binding.departureDate, value)
            }
            // Reset before each bind so that a recycled row does not keep an offset label from its
            // previous item.
            binding.departureTimeMoscowOffset.visibility = View.GONE
            // The label becomes visible only when asText yields non-null text for the offset.
            item.departureDateMoscowTimeOffset?.let { asText(it, context) }?.let { value ->
                val view = binding.departureTimeMoscowOffset
                view.visibility = View.VISIBLE
                bindOffsetText(this, view, value)
            }
            item.arrivalDate?.let { value ->
                bindTimeFields(binding.arrivalTime, binding.arrivalDate, value)
            }
            // Same reset as for departure, for the same recycling reason.
            binding.arrivalTimeMoscowOffset.visibility = View.GONE
            item.arrivalDateMoscowTimeOffset?.let { asText(it, context) }?.let { value ->
                val view = binding.arrivalTimeMoscowOffset
                view.visibility = View.VISIBLE
                bindOffsetText(this, view, value)
            }
            // City names are written only when present, with their first letter capitalized.
            item.departureCityName?.let { value ->
                setCapitalized(binding.departureCity, value)
            }
            item.arrivalCityName?.let { value ->
                setCapitalized(binding.arrivalCity, value)
            }
            bindIconTint(this)
            // Stations are written even when null, which clears the view.
            setPlainText(binding.departureStation, item.departureStation)
            setPlainText(binding.arrivalStation, item.arrivalStation)
            bindTransitCities(this)
        }
    },
    layoutInflater = { parent -> LayoutInflater.from(parent.context) },
)
