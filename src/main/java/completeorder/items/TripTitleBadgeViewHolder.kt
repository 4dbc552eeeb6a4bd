/*
 * Shows an OrderItem.TitleTrip header: bindItem puts the item's accent-tinted icon at the start of
 * titleView, then sets text from buildTitle, which joins the two city names around a one-way or
 * round-trip icon.
 */
package completeorder.items

import adapter.AsyncItemViewHolder
import adapter.DiffItem
import adapter.Payload
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import design.R
import app.ext2.tintDrawable
import app.booking.order.OrderItem
import app.android.resources.ResourceHelper
import app.android.resources.createResourceHelperForView
import ru.zenvinex.paymentdetails.ui.order.databinding.ItemCompleteOrderTripTitleBinding
import ui.spans.IconSpan

class TripTitleBadgeViewHolder(
    root: View,
) : AsyncItemViewHolder<DiffItem, Any>(root),
    ResourceHelper by ResourceHelper.createResourceHelperForView(root) {

    private val binding by lazy { ItemCompleteOrderTripTitleBinding.bind(itemView) }

    override fun onBind(item: DiffItem, payloads: List<Payload>) {
        bindItem(item as OrderItem.TitleTrip, payloads)
    }

    fun bindItem(item: OrderItem.TitleTrip, payloads: List<Payload>) {
        // If getDrawable yields null for iconRes, null passes through and the start slot stays
        // empty; the other three slots are always cleared.
        binding.titleView.setCompoundDrawablesWithIntrinsicBounds(
            getDrawable(item.iconRes)
                ?.apply { tintDrawable(getColor(R.color.accent)) },
            null,
            null,
            null,
        )
        binding.titleView.text = buildTitle(item)
    }

    private fun buildTitle(trip: OrderItem.TitleTrip): SpannableStringBuilder {
        // The span must be set before the last two appends, because its range comes from the
        // current length: for "Oslo" the text is 6 chars after the two spaces, so the span covers
        // 5 to 6, and EXCLUSIVE_EXCLUSIVE keeps later appended text out of it.
        return SpannableStringBuilder(trip.departureCityName)
            .append("  ")
            .apply {
                // The last of the two appended spaces is replaced by the trip direction icon.
                setSpan(
                    IconSpan(
                        drawableRes = if (trip.isRoundTrip) R.drawable.icon_round_trip else R.drawable.icon_one_way,
                        context = itemView.context,
                        colorRes = R.color.accent,
                    ),
                    length - 1,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
            .append(" ")
            .append(trip.arrivalCityName)
    }
}
