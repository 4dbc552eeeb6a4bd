/*
 * Renders change rows: the delegate matches ResultItem.ChangeItem and, on each bind, builds the
 * info text and then sets icon visibility from the same item flags. The text is built by appending
 * pieces in a fixed order: duration, an optional first suffix, an optional colored suffix, then
 * the transit visa and night notes.
 */
package itinerary.delegate

import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ext2.appendColoredText
import app.ui.helpers.formatDuration
import itinerary.res.ItineraryColors
import itinerary.res.ItineraryStrings
import itinerary2.ResultItem
import ru.zenvinex.itinerary.android.databinding.ItineraryItemChangeBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Адаптер для элементов пересадки и смены перевозчика.
 */
internal fun createChangeDelegate(): AdapterDelegate<List<ResultItem>> = adapterDelegateViewBinding<ResultItem.ChangeItem, ResultItem, ItineraryItemChangeBinding>(
    { inflater, parent -> ItineraryItemChangeBinding.inflate(inflater, parent, false) },
    { item, _, _ -> item is ResultItem.ChangeItem },
    block = {
        bind {
            fillInfo(binding.info)
            bindIconVisibility()
        }
    },
    layoutInflater = { parent -> LayoutInflater.from(parent.context) },
)

/**
 * Заполняет текст информацией о пересадке: сначала форматированная длительность,
 * далее — тип пересадки, транзитная виза и ночная пересадка.
 */
private fun AdapterDelegateViewBindingViewHolder<ResultItem.ChangeItem, ItineraryItemChangeBinding>.fillInfo(
    info: TextView
) {
    // Длительность всегда
    info.text = ""
    // The text was cleared just above, so a recycled holder never keeps pieces from its previous
    // item. The duration goes through toInt() before formatting.
    info.append(context.formatDuration(item.duration.toInt()))

    // Один суффикс: либо SMART_SPLIT, либо RAILWAY_CHANGE
    val smartOrRzdSuffix: String? = when {
        // The narrower smart split case (isRzd false and isChangeTransport true) must come before
        // the plain isSmartSplit branch, which would otherwise catch it. The == comparisons on
        // nullable flags treat null as not matching.
        item.isSmartSplit
                && item.isRzd == false
                && item.isChangeTransport == true ->
            ", " + context.getString(ItineraryStrings.RAILWAY_CHANGE)

        item.isSmartSplit ->
            ", " + context.getString(ItineraryStrings.SMART_SPLIT)

        else -> null
    }
    if (smartOrRzdSuffix != null) {
        info.append(smartOrRzdSuffix)
    }

    val finalSuffix: String? = when {
        item.isChangeTransport == true -> {
            val text = context.getString(ItineraryStrings.CHANGE_TRANSPORT)
            // The separator depends on the first suffix: with it present the text reads ", <first
            // suffix> <change transport>", without it ", <change transport>".
            if (smartOrRzdSuffix == null) ", $text" else " $text"
        }

        // This is reached only when isChangeTransport is not true, so at most one of these
        // descriptions is appended.
        item.isSmartSplit
                && item.isAirportChange
                && item.isRailwayStationChange == false -> {
            " " + context.getString(ItineraryStrings.AIRPORT_CHANGE)
        }

        // Outside smart split, an airport change is shown as a route built from the departure and
        // arrival airport codes.
        !item.isSmartSplit
                && item.isAirportChange -> {
            ", " + context.getString(
                ItineraryStrings.CHANGE_ROUTE,
                item.departureAirportCode,
                item.arrivalAirportCode
            )
        }

        item.isSmartSplit
                && item.isRailwayStationChange == true
                && !item.isAirportChange -> {
            " " + context.getString(ItineraryStrings.AIRPORT_CHANGE)
        }

        else -> null
    }
    // Only this suffix gets the CHANGE_INFO color; the rest of the text keeps the view's own
    // color.
    if (finalSuffix != null) {
        info.appendColoredText(
            text = finalSuffix,
            color = ContextCompat.getColor(context, ItineraryColors.CHANGE_INFO),
        )
    }

    if (item.hasTransitVisa) {
        val text = context.getString(ItineraryStrings.TRANSIT_VISA)
        info.append(", $text")
    }

    if (item.isNightChange) {
        val text = context.getString(ItineraryStrings.NIGHT_FLIGHT)
        info.append(", $text")
    }
}

/**
 * Связывает иконки для пересадки и смены перевозчика.
 */
private fun AdapterDelegateViewBindingViewHolder<ResultItem.ChangeItem, ItineraryItemChangeBinding>.bindIconVisibility() {
    binding.run {
        // The icon stays hidden when needShowSelfChange is set, even though the text still gets
        // its isSmartSplit suffix.
        iconSmartSplit.isVisible = item.isSmartSplit && !item.needShowSelfChange
        iconChange.isVisible = item.isAirportChange
        iconTransitVisa.isVisible = item.hasTransitVisa
        iconNightFlight.isVisible = item.isNightChange
        // A null isChangeTransport hides this icon.
        iconChangeTransport.isVisible = item.isChangeTransport == true
    }
}
