/*
 * Renders a section title row by converting the item's title to a string and setting it as the
 * text of the layout's root view.
 */
package app.traveldetails.viewholder

import adapter.AsyncItemViewHolder
import adapter.Payload
import android.view.View
import app.travel.state.DetailsItem
import ru.zenvinex.step1traveldetails.ui.databinding.ItemDetailsTitleBinding
import text.asText

class DetailsTitleViewHolder(root: View) : AsyncItemViewHolder<DetailsItem.Title, Any>(root) {

    private val binding by lazy { ItemDetailsTitleBinding.bind(itemView) }

    override fun onBind(item: DetailsItem.Title, payloads: List<Payload>) {
        renderDetailsTitle(item, payloads)
    }

    fun renderDetailsTitle(item: DetailsItem.Title, payloads: List<Payload>) {
        // asText takes the bound view's context to produce the displayable string.
        binding.root.text = item.title.asText(binding.root.context)
    }
}
