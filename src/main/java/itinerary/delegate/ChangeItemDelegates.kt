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
import tc.c_2
import uc.b_2
import uc.d_2
import uc.*

/**
 * Адаптер для элементов пересадки и смены перевозчика.
 */
internal fun createChangeDelegate(): c_2<List<ResultItem>> = d_2<ResultItem.ChangeItem, ResultItem, ItineraryItemChangeBinding>(
    { inflater, parent -> ItineraryItemChangeBinding.inflate(inflater, parent, false) },
    { item, _, _ -> item is ResultItem.ChangeItem },
    {
        b {
            fillInfo(c().info)
            bindIconVisibility()
        }
    },
    { parent -> LayoutInflater.from(parent.context) },
)

/**
 * Заполняет текст информацией о пересадке: сначала форматированная длительность,
 * далее — тип пересадки, транзитная виза и ночная пересадка.
 */
private fun b_2<ResultItem.ChangeItem, ItineraryItemChangeBinding>.fillInfo(
    info: TextView
) {
    // Длительность всегда
    info.text = ""
    // Text is cleared first, so every append below builds on the duration alone and a reused view
    // keeps nothing from an earlier item.
    info.append(f().formatDuration(h().duration.toInt()))

    // Один суффикс: либо SMART_SPLIT, либо RAILWAY_CHANGE
    val smartOrRzdSuffix: String? = when {
        // Order matters: the RAILWAY_CHANGE case is a narrower form of smart split and must be
        // checked before the plain SMART_SPLIT branch.
        h().isSmartSplit
                && h().isRzd == false
                && h().isChangeTransport == true ->
            ", " + f().getString(ItineraryStrings.RAILWAY_CHANGE)

        h().isSmartSplit ->
            ", " + f().getString(ItineraryStrings.SMART_SPLIT)

        else -> null
    }
    if (smartOrRzdSuffix != null) {
        info.append(smartOrRzdSuffix)
    }

    val finalSuffix: String? = when {
        // Only the first matching branch yields a suffix; a null isChangeTransport counts as
        // false.
        h().isChangeTransport == true -> {
            val text = f().getString(ItineraryStrings.CHANGE_TRANSPORT)
            // A comma only when nothing was appended before; otherwise a space joins this text to
            // the previous suffix.
            if (smartOrRzdSuffix == null) ", $text" else " $text"
        }

        h().isSmartSplit
                && h().isAirportChange
                && h().isRailwayStationChange == false -> {
            " " + f().getString(ItineraryStrings.AIRPORT_CHANGE)
        }

        !h().isSmartSplit
                && h().isAirportChange -> {
            ", " + f().getString(
                ItineraryStrings.CHANGE_ROUTE,
                h().departureAirportCode,
                h().arrivalAirportCode
            )
        }

        h().isSmartSplit
                && h().isRailwayStationChange == true
                && !h().isAirportChange -> {
            " " + f().getString(ItineraryStrings.AIRPORT_CHANGE)
        }

        else -> null
    }
    // Only this suffix gets the CHANGE_INFO color; the visa and night parts stay in the default
    // color.
    if (finalSuffix != null) {
        info.appendColoredText(
            text = finalSuffix,
            color = ContextCompat.getColor(f(), ItineraryColors.CHANGE_INFO),
        )
    }

    if (h().hasTransitVisa) {
        val text = f().getString(ItineraryStrings.TRANSIT_VISA)
        info.append(", $text")
    }

    if (h().isNightChange) {
        val text = f().getString(ItineraryStrings.NIGHT_FLIGHT)
        info.append(", $text")
    }
}

/**
 * Связывает иконки для пересадки и смены перевозчика.
 */
private fun b_2<ResultItem.ChangeItem, ItineraryItemChangeBinding>.bindIconVisibility() {
    c().run {
        // Hidden while needShowSelfChange is set, even for a smart split.
        iconSmartSplit.isVisible = h().isSmartSplit && !h().needShowSelfChange
        iconChange.isVisible = h().isAirportChange
        iconTransitVisa.isVisible = h().hasTransitVisa
        iconNightFlight.isVisible = h().isNightChange
        iconChangeTransport.isVisible = h().isChangeTransport == true
    }
}
