/*
 * Renders direction header rows: a title made from the departure and arrival cities, and a detail
 * line. For train-only items the detail line is plain duration text. Otherwise it is a spannable
 * holding the duration, a transfer icon and a transfer count. Both bind steps replace the whole
 * text, so nothing carries over between recycled items.
 */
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
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ui.spans.IconSpan

internal fun createDirectionTitleDelegate(): AdapterDelegate<List<ResultItem>> = adapterDelegateViewBinding<ResultItem.DirectionTitleItem, ResultItem, ItineraryItemDirectionTitleBinding>(
    { inflater, parent -> ItineraryItemDirectionTitleBinding.inflate(inflater, parent, false) },
    { item, _, _ -> item is ResultItem.DirectionTitleItem },
    block = {
        bind {
            bindTitle()
            bindDetail()
        }
    },
    layoutInflater = { parent -> LayoutInflater.from(parent.context) },
)

private fun AdapterDelegateViewBindingViewHolder<ResultItem.DirectionTitleItem, ItineraryItemDirectionTitleBinding>.bindTitle() {
    binding.title.text = context.getString(
        ItineraryStrings.DIRECTION_TITLE,
        item.departureCity,
        item.arrivalCity,
    )
}

private fun AdapterDelegateViewBindingViewHolder<ResultItem.DirectionTitleItem, ItineraryItemDirectionTitleBinding>.bindDetail() {
    // Train-only items show only the duration, with no icon and no transfer count.
    binding.detail.text = if (item.trainOnly) {
        plainDetail()
    } else {
        buildDetailSpannable()
    }
}

private fun AdapterDelegateViewBindingViewHolder<ResultItem.DirectionTitleItem, ItineraryItemDirectionTitleBinding>.buildDetailSpannable(): SpannableStringBuilder {
    val builder = SpannableStringBuilder()
    val transfers = item.stops
    // A null stops value and zero are treated alike. For stops = 2, the value serves both as the
    // plural quantity and as the format argument.
    val transfersText = if (transfers == null || transfers == 0) {
        context.getString(ItineraryStrings.NO_TRANSFERS)
    } else {
        context.resources.getQuantityString(ItineraryPlurals.TRANSFERS, transfers, transfers)
    }
    builder.append(context.getString(ItineraryStrings.FROM_CITY, context.formatDuration(item.totalDuration.toInt())))
    // Two spaces are appended and the span covers only the last one (lastIndex to length, one
    // character), which the icon draws over. The first space separates the icon from the duration.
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
    // This space keeps the transfer text apart from the icon.
    builder.append(" ")
    builder.append(transfersText)
    return builder
}

/**
 * This uses the same FROM_CITY text that opens the spannable, so both detail variants begin
 * identically.
 */
private fun AdapterDelegateViewBindingViewHolder<ResultItem.DirectionTitleItem, ItineraryItemDirectionTitleBinding>.plainDetail() = context.getString(
    ItineraryStrings.FROM_CITY,
    context.formatDuration(item.totalDuration.toInt()),
)
