package app.traveldetails.viewholder

import adapter.AsyncItemViewHolder
import adapter.DiffItem
import adapter.Payload
import android.view.View
import app.travel.state.DetailsItem
import ru.zenvinex.step1traveldetails.ui.databinding.ItemDetailsTitleBinding
import text.asText

class DetailsTitleViewHolder(root: View) : AsyncItemViewHolder(root) {

    private val binding by lazy { ItemDetailsTitleBinding.bind(itemView) }

    override fun onBind(item: DiffItem, payloads: List<Payload>) {
        // Only TitleItem may reach this holder; any other item fails the cast.
        renderDetailsTitle(item as DetailsItem.TitleItem, payloads)
    }

    fun renderDetailsTitle(item: DetailsItem.TitleItem, payloads: List<Payload>) {
        // The title is turned into text with the view's context on every bind.
        binding.root.text = item.title.asText(binding.root.context)
    }
}
