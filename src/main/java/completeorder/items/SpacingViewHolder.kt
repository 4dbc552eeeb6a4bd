/*
 * Renders an OrderItem.Spacing row as a gap: bindItem maps the size enum to a dimension resource
 * and sets the root view's height to it.
 */
package completeorder.items

import adapter.AsyncItemViewHolder
import adapter.DiffItem
import adapter.Payload
import android.view.View
import design.R
import extensions.setSize
import app.booking.order.OrderItem
import app.android.resources.ResourceHelper
import app.android.resources.createResourceHelperForView
import ru.zenvinex.paymentdetails.ui.order.databinding.ItemCompleteOrderSpacingBinding

class SpacingViewHolder(
    root: View,
) : AsyncItemViewHolder<DiffItem, Any>(root),
    ResourceHelper by ResourceHelper.createResourceHelperForView(root) {

    private val binding by lazy { ItemCompleteOrderSpacingBinding.bind(itemView) }

    override fun onBind(item: DiffItem, payloads: List<Payload>) {
        bindItem(item as OrderItem.Spacing, payloads)
    }

    fun bindItem(item: OrderItem.Spacing, payloads: List<Payload>) {
        // Because this when is used as an expression, it must cover every SpacingSize, so a new
        // size will not compile until it gets a dimension here.
        val dimen = when (item.value) {
            OrderItem.Spacing.SpacingSize.SPACING_8 -> R.dimen.spacing_8
            OrderItem.Spacing.SpacingSize.SPACING_16 -> R.dimen.spacing_16
            OrderItem.Spacing.SpacingSize.SPACING_24 -> R.dimen.spacing_24
        }

        // getDimension returns pixels as a float, and toInt drops the fraction, so 16.5 becomes
        // 16.
        binding.root.setSize(height = binding.root.resources.getDimension(dimen).toInt())
    }
}
