package itinerary.delegate

import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.view.LayoutInflater
import app.ui.helpers.formatDuration
import itinerary.res.ItineraryColors
import itinerary.res.ItineraryIcons
import itinerary.res.ItineraryPlurals
import itinerary.res.ItineraryStrings
import itinerary2.ResultItem
import ru.zenvinex.itinerary.android.databinding.ItineraryItemDirectionTitleBinding
import tc.c_2
import uc.b_2
import uc.d_2
import ui.spans.IconSpan
import uc.*

internal fun createDirectionTitleDelegate(): c_2<List<ResultItem>> = d_2<ResultItem.DirectionTitleItem, ResultItem, ItineraryItemDirectionTitleBinding>(
    { inflater, parent -> ItineraryItemDirectionTitleBinding.inflate(inflater, parent, false) },
    { item, _, _ -> item is ResultItem.DirectionTitleItem },
    {
        b {
            bindTitle()
            bindDetail()
        }
    },
    { parent -> LayoutInflater.from(parent.context) },
)

private fun b_2<ResultItem.DirectionTitleItem, ItineraryItemDirectionTitleBinding>.bindTitle() {
    c().title.text = f().getString(
        ItineraryStrings.DIRECTION_TITLE,
        h().departureCity,
        h().arrivalCity,
    )
}

private fun b_2<ResultItem.DirectionTitleItem, ItineraryItemDirectionTitleBinding>.bindDetail() {
    // Railway-only trips show just the duration, without the transfer icon and count.
    c().detail.text = if (h().trainOnly) {
        plainDetail()
    } else {
        buildDetailSpannable()
    }
}

private fun b_2<ResultItem.DirectionTitleItem, ItineraryItemDirectionTitleBinding>.buildDetailSpannable(): SpannableStringBuilder {
    val builder = SpannableStringBuilder()
    val transfers = h().stops
    // Null and 0 both read as NO_TRANSFERS; any other count picks the plural form and also fills
    // its placeholder.
    val transfersText = if (transfers == null || transfers == 0) {
        f().getString(ItineraryStrings.NO_TRANSFERS)
    } else {
        f().resources.getQuantityString(ItineraryPlurals.TRANSFERS, transfers, transfers)
    }
    builder.append(f().getString(ItineraryStrings.FROM_CITY, f().formatDuration(h().totalDuration.toInt())))
    // Two spaces: the span below covers only the last one (lastIndex until length), so that one is
    // drawn as the icon and the first stays as a gap.
    builder.append("  ")
    builder.setSpan(
        IconSpan(
            drawableRes = ItineraryIcons.TRANSFER,
            context = itemView.context,
            colorRes = ItineraryColors.ACCENT,
        ),
        builder.lastIndex,
        builder.length,
        SPAN_EXCLUSIVE_EXCLUSIVE,
    )
    // Gap between the icon and the transfers text.
    builder.append(" ")
    builder.append(transfersText)
    return builder
}

private fun b_2<ResultItem.DirectionTitleItem, ItineraryItemDirectionTitleBinding>.plainDetail() = f().getString(
    ItineraryStrings.FROM_CITY,
    f().formatDuration(h().totalDuration.toInt()),
)
