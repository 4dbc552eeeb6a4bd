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
import org.joda.time.l_2
import res.ItineraryColors
import res.ItineraryIcons
import res.ItineraryPlurals
import res.ItineraryStrings
import ru.zenvinex.core.main.utils.toTitleCase
import ru.zenvinex.itinerary.android.databinding.*
import tc.c_2
import text.asText
import uc.b_2
import uc.d_2
import ui.spans.IconSpan
import java.util.Locale
import uc.*

private fun bindHeader(b: b_2<ResultItem.TrainItem, ItineraryItemTrainBinding>) {
    val binding = b.c()
    binding.carrierName.text = b.h().carrier?.name
    binding.travelTime.text = b.f().formatDuration(b.h().travelTime.toInt())
}

private fun setCapitalized(v: TextView, value: String) {
    // Only the first character is title-cased, using the default locale, so "moscow" becomes
    // "Moscow" and the rest is left as is.
    v.text = value.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
}

private fun bindTimeFields(timeView: TextView, dateView: TextView, value: l_2) {
    with(DateFormats) {
        // A 24-hour pattern, so a quarter past seven in the evening shows as 19:15.
        timeView.text = value.formatLocalDateTime("HH:mm")
        dateView.text = value.formatDaySummary()
    }
}

private fun bindIconTint(b: b_2<ResultItem.TrainItem, ItineraryItemTrainBinding>) {
    b.c().trainIcon.setColorFilter(ContextCompat.getColor(b.f(), ItineraryColors.iconTint))
}

private fun bindOffsetText(b: b_2<ResultItem.TrainItem, ItineraryItemTrainBinding>, v: TextView, text: String) {
    with(b.c()) {
        v.text = text
    }
}

private fun setPlainText(v: TextView, text: String?) {
    v.text = text
}

private fun bindTransitCities(b: b_2<ResultItem.TrainItem, ItineraryItemTrainBinding>) {
    val binding = b.c()
    // The container is hidden for an empty list, but the text below is still built.
    binding.trasitCitiesContainer.visibility =
        if (b.h().transitCities.isNotEmpty()) View.VISIBLE else View.GONE
    // The size is passed twice: once to pick the plural form, once as the format argument. Three
    // cities give the plural text for 3, then ": A, B, C".
    val text = b.f().resources
        .getQuantityString(ItineraryPlurals.transitCities, b.h().transitCities.size, b.h().transitCities.size) + ": " +
        b.h().transitCities.joinToString(", ")
    binding.transitCitiesText.text = text
}

private fun bindTrainDetails(b: b_2<ResultItem.TrainItem, ItineraryItemTrainBinding>) {
    val trainName = b.h().trainName
    val builder = SpannableStringBuilder()
    // A null or blank name is skipped, so the line then starts with the train number and has no
    // leading separator.
    if (!trainName.isNullOrBlank()) {
        builder.append(trainName.toTitleCase())
        // The first space stays as a gap and the second carries the separator icon;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps later appended text out of the span.
        builder.append("  ")
        // Separator icon over the last appended space
        builder.setSpan(
            IconSpan(ItineraryIcons.separator, b.itemView.context, ItineraryColors.separatorTint),
            builder.lastIndex,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        builder.append(" ")
    }
    builder.append(b.f().getString(ItineraryStrings.trainNumber, b.h().trainNumber))
    // The car and seat part is added only when both values are present, so the string always gets
    // both format arguments.
    if (b.h().carNumber != null && b.h().seats != null) {
        builder.append("  ")
        builder.setSpan(
            IconSpan(ItineraryIcons.separator, b.itemView.context, ItineraryColors.separatorTint),
            builder.lastIndex,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        builder.append(" ")
        builder.append(b.f().getString(ItineraryStrings.carAndSeats, b.h().carNumber, b.h().seats))
    }
    if (b.h().hasExtraNote) {
        // The note follows ". " whether or not the car and seat part was added.
        builder.append(". ")
        builder.append(b.f().getString(ItineraryStrings.extraNote))
    }
    b.c().tripInfo.text = builder
}

fun createTrainDelegate(): c_2<List<ResultItem>> = d_2<ResultItem.TrainItem, ResultItem, ItineraryItemTrainBinding>(
    { inflater, parent -> ItineraryItemTrainBinding.inflate(inflater, parent, false) },
    { item, _, _ -> item is ResultItem.TrainItem },
    {
        b {
            bindHeader(this)
            bindTrainDetails(this)
            // Time and date views are set only when the date is present.
            h().departureDate?.let { value ->
                bindTimeFields(c().departureTime, c().departureDate, value)
            }
            // The offset view is made visible only when the offset is present and asText returns a
            // value.
            c().departureTimeMoscowOffset.visibility = View.GONE
            h().departureDateMoscowTimeOffset?.let { asText(it, f()) }?.let { value ->
                val view = c().departureTimeMoscowOffset
                view.visibility = View.VISIBLE
                bindOffsetText(this, view, value)
            }
            h().arrivalDate?.let { value ->
                bindTimeFields(c().arrivalTime, c().arrivalDate, value)
            }
            c().arrivalTimeMoscowOffset.visibility = View.GONE
            h().arrivalDateMoscowTimeOffset?.let { asText(it, f()) }?.let { value ->
                val view = c().arrivalTimeMoscowOffset
                view.visibility = View.VISIBLE
                bindOffsetText(this, view, value)
            }
            h().departureCityName?.let { value ->
                setCapitalized(c().departureCity, value)
            }
            h().arrivalCityName?.let { value ->
                setCapitalized(c().arrivalCity, value)
            }
            bindIconTint(this)
            setPlainText(c().departureStation, h().departureStation)
            setPlainText(c().arrivalStation, h().arrivalStation)
            bindTransitCities(this)
        }
    },
    { parent -> LayoutInflater.from(parent.context) },
)
