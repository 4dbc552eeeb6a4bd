/*
 * Shows a warning card for the required-seat limits. When item.isAllowed is true, the card gets
 * style 1 and the minimum warning text. Otherwise it gets style 2 and the maximum warning text.
 */
package railway.seats

import adapter.AsyncItemViewHolder
import adapter.Payload
import android.view.View
import app.core.text.Text
import railway.compartment.RailwayStrings
import railway.item.parameterized.WarningItem
import ru.zenvinex.railway.ui.databinding.ItemBriroLixParamsWarningBinding
import seat.action.SeatAction

class ParamsWarningViewHolder(
    root: View,
) : AsyncItemViewHolder<WarningItem, SeatAction>(root) {

    private val binding: ItemBriroLixParamsWarningBinding by lazy {
        ItemBriroLixParamsWarningBinding.bind(itemView)
    }

    private fun showMinWarning() {
        with(binding) {
            informationCardView.setCardStyle(1)
            informationCardView.setSubtitle(Text.fromResource(RailwayStrings.seats_required_min_warning))
        }
    }

    private fun showMaxWarning() {
        with(binding) {
            informationCardView.setCardStyle(2)
            informationCardView.setSubtitle(Text.fromResource(RailwayStrings.seats_required_max_warning))
        }
    }

    override fun onBind(item: WarningItem, payloads: List<Payload>) {
        // Both branches set the style and the subtitle, so a recycled card never keeps the other
        // branch's look.
        if (item.isAllowed) showMinWarning()
        else showMaxWarning()
    }

}
