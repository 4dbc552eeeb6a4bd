/*
 * Renders payment-detail segment rows. Each ItemModels value becomes one row with a tinted leading
 * icon, a trailing chevron, a label, and a shimmer wrapper that also serves as the click target.
 * Label text comes from toDisplayText, which turns route items into a departure, icon and arrival
 * span through buildSegmentText and turns other items into plain text. bindShimmer decides on each
 * bind whether the row shows loading and whether taps reach onClicked.
 */
package paymentdetails.segment

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.facebook.shimmer.ShimmerFrameLayout
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import app.booking.order.ItemModels
import app.lists.ui.ConcatDelegateAdapter
import app.lists.ui.toDelegateList
import app.ext2.tintDrawable
import payment.details.state.RouteTitle
import resources.Colors
import resources.Icons
import resources.ItemLayouts
import text.asText
import ui.spans.IconSpan
import ru.zenvinex.paymentdetails.ui.order.databinding.ItemIssuingPaymentDetailsSegmentBinding

/**
 * The when has no else branch, so a new ItemModels subtype needs its own branch here before this
 * compiles.
 */
private fun ItemModels.toDisplayText(context: Context): CharSequence = when (this) {
    is ItemModels.RecordItem -> routeTitle.buildSegmentText(context)
    is ItemModels.SegmentItem -> routeTitle.buildSegmentText(context)
    is ItemModels.Placeholder -> text.asText(context)
    is ItemModels.Loading -> text.asText(context)
    is ItemModels.Plain -> text.asText(context)
}

private fun ShimmerFrameLayout.bindShimmer(
    isLoading: Boolean,
    item: ItemModels,
    onClicked: (ItemModels) -> Unit
) {
    // Both branches set the listener because rows are recycled. Without this, a row last bound to
    // a loaded item would keep its old listener while it shows loading.
    if (isLoading) {
        showShimmer(true)
        setOnClickListener(null)
    } else {
        hideShimmer()
        setOnClickListener { onClicked(item) }
    }
}

fun createSegmentAdapter(onClicked: (ItemModels) -> Unit): ConcatDelegateAdapter<ItemModels?> =
    adapterDelegate<ItemModels, ItemModels?>(ItemLayouts.issuingPaymentDetailsSegment) {
        // The binding is created once per inflated view, while the bind block below runs again for
        // every item shown in that view.
        val binding = ItemIssuingPaymentDetailsSegmentBinding.bind(itemView)

        bind {
            item.run {
                binding.labelView.setCompoundDrawablesWithIntrinsicBounds(
                    getDrawable(iconRes).apply { tintDrawable(getColor(Colors.iconTint)) },
                    null,
                    getDrawable(Icons.chevron).apply { tintDrawable(getColor(Colors.iconTint)) },
                    null,
                )

                binding.labelView.text = toDisplayText(context)

                // Only Loading and Placeholder carry an isLoading flag. Every other type is bound
                // as loaded, so its row is always clickable.
                when (val model = item) {
                    is ItemModels.Loading -> binding.shimmerLayout.bindShimmer(model.isLoading, model, onClicked)
                    is ItemModels.Placeholder -> binding.shimmerLayout.bindShimmer(model.isLoading, model, onClicked)
                    else -> binding.shimmerLayout.bindShimmer(false, model, onClicked)
                }
            }
        }
    }.toDelegateList()

// Departure and arrival city names separated by a trip direction icon.
fun RouteTitle.buildSegmentText(
    context: Context
): SpannableStringBuilder {
    val builder = SpannableStringBuilder(departureCityName)

    // Two spaces are added so the icon span can cover the second one, leaving one visible space
    // before the icon. For departure "Omsk" the length becomes 6 and the span covers index 5 to 6.
    builder.append("  ")

    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text appended after it, so the
    // later space and the arrival name stay plain.
    builder.setSpan(
        IconSpan(
            drawableRes = if (isRoundTrip) Icons.roundTrip else Icons.oneWay,
            context = context,
            colorRes = Colors.iconTint,
        ),
        builder.length - 1,
        builder.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    builder.append(" ")

    return builder.append(arrivalCityName)
}
