/*
 * Shows one passenger's available baggage as a title and a nested list of selectable offers. The
 * holder owns a CompositeAdapter whose single delegate builds SelectableBaggageViewHolder rows and
 * passes their clicks to the onSelectClicked callback given to this holder. onBind then sets the
 * title and replaces the nested items.
 */
package baggage3

import android.view.View
import app.lists.ui.DefaultActions
import app.lists.ui.SpacingItemDecoration
import adapter.AsyncItemViewHolder
import adapter.CompositeAdapter
import adapter.AdapterDelegate
import adapter.Payload
import baggage4.Baggage
import baggage4.SelectableBaggageItem
import ru.zenvinex.step1traveldetails.ui.databinding.ItemPassengerAvailableBaggageSelectorBinding
import traveldetails.StringResources
import traveldetails.TravelDetailsDimens
import traveldetails.TravelDetailsLayouts
import ui.dimen.Dimen

class AvailableBaggageViewHolder(
        root: View,
        onSelectClicked: (SelectableBaggageItem) -> Unit,
) : AsyncItemViewHolder<Baggage.Available, Any>(root) {

        private val binding by lazy { ItemPassengerAvailableBaggageSelectorBinding.bind(itemView) }
        /**
         * The adapter is first built in init on the constructing thread, so no synchronization is
         * used. It captures the constructor's onSelectClicked.
         */
        private val adapter by lazy(LazyThreadSafetyMode.NONE) {
                CompositeAdapter(createDelegate(onSelectClicked))
        }

        /**
         * The adapter and spacing are attached once here rather than in onBind, because each
         * addItemDecoration call adds another decoration and the spacing would grow on every
         * rebind.
         */
        init {
                binding.list.adapter = adapter
                binding.list.addItemDecoration(
                        SpacingItemDecoration(
                                itemView.context,
                                Dimen.ofResource(TravelDetailsDimens.baggageSpacing),
                                true,
                        ),
                )
        }

        private fun createDelegate(onSelectClicked: (SelectableBaggageItem) -> Unit) =
                AdapterDelegate<Any, SelectableBaggageItem, AsyncItemViewHolder<SelectableBaggageItem, Any>>(
                        TravelDetailsLayouts.ITEM_PASSENGER_AVAILABLE_BAGGAGE_SELECTOR,
                        SelectableBaggageItem::class.java,
                        { view, _ -> SelectableBaggageViewHolder(view, onSelectClicked) },
                        DefaultActions.defaultAction(),
                )

        override fun onBind(item: Baggage.Available, payloads: List<Payload>) {
                // Without a name, the numbered passenger string is used, so index 0 is shown as 1.
                binding.title.text =
                        item.passengerName ?: binding.root.context.getString(StringResources.PASSENGER_NUMBER, item.passengerIndex.value + 1)
                adapter.setItems(item.baggage)
        }
}
