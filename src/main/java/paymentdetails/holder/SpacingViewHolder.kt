/*
 * Binds a vertical spacer row by mapping the item's size constant to a dimension resource and
 * setting the root view's height to that many pixels.
 */
package paymentdetails.holder

import adapter.AsyncItemViewHolder
import adapter.DiffItem
import adapter.Payload
import android.view.View
import app.android.resources.ResourceHelper
import app.android.resources.createResourceHelperForView
import extensions.setSize
import payment.details.state.ServiceListItem
import ru.zenvinex.paymentdetails.ui.common.databinding.ItemStep2AdditionalServicesSpacingBinding
import ui.R

internal class SpacingViewHolder(root: View) : AsyncItemViewHolder<DiffItem, Any>(root), ResourceHelper by ResourceHelper.createResourceHelperForView(
    root
) {
    private val binding: ItemStep2AdditionalServicesSpacingBinding by lazy { ItemStep2AdditionalServicesSpacingBinding.bind(itemView) }

    /**
     * Unchecked cast; a non-SpacingListItem throws ClassCastException.
     */
    override fun onBind(item: DiffItem, payloads: List<Payload>) = bindSpacing(
        item as ServiceListItem.SpacingListItem, payloads
    )

    fun bindSpacing(item: ServiceListItem.SpacingListItem, payloads: List<Payload>) {
        // The when is an expression over the four sizes, so a new SpacingSize constant fails
        // compilation until it is mapped here.
        val height = when (item.value) {
            ServiceListItem.SpacingListItem.SpacingSize.SPACING_8 -> R.dimen.spacing_8
            ServiceListItem.SpacingListItem.SpacingSize.SPACING_12 -> R.dimen.spacing_12
            ServiceListItem.SpacingListItem.SpacingSize.SPACING_16 -> R.dimen.spacing_16
            ServiceListItem.SpacingListItem.SpacingSize.SPACING_24 -> R.dimen.spacing_24
        }.let {
            // getDimension returns pixels as a float and toInt truncates, e.g. 16dp at density 2.5
            // gives 40.0, stored as 40.
            binding.root.resources.getDimension(it).toInt()
        }

        binding.root.setSize(height = height)
    }
}
