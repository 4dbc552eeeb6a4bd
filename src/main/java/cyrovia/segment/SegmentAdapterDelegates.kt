/*
 * Builds the list delegates for summary segment rows. A view-binding delegate inflates
 * CyroviaItemSummarySegmentBinding and handles only items that are SegmentItem. It binds each
 * item's label and two text lines, then fills the container with passenger views. toDelegateList
 * wraps the single delegate in a ConcatDelegateAdapter.
 */
package cyrovia.segment

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cyrovia.model.SegmentItem
import app.cyrovia.passenger.CyroviaPassengerView
import app.core.DelegateItem
import app.ext2.setViews
import app.lists.ui.ConcatDelegateAdapter
import app.lists.ui.toDelegateList
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.zenvinex.feature_cyrovia.databinding.CyroviaItemSummarySegmentBinding

fun createDelegates(): ConcatDelegateAdapter<DelegateItem<*>> {
    // The three lambdas, in order, inflate the binding without attaching it to the parent, accept
    // only SegmentItem entries, and obtain the inflater from the parent's context.
    return adapterDelegateViewBinding<SegmentItem, DelegateItem<*>, CyroviaItemSummarySegmentBinding>(
        { inflater: LayoutInflater, viewGroup: ViewGroup -> CyroviaItemSummarySegmentBinding.inflate(inflater, viewGroup, false) },
        { item: DelegateItem<*>, data: List<DelegateItem<*>>, position: Int -> item is SegmentItem },
        { parent: ViewGroup ->
            LayoutInflater.from(parent.context)
        }
    ) {
        bind {
            binding.label.text = item.label
            binding.firstText.text = item.firstText
            binding.secondText.text = item.secondText
            // Each passenger gets its own CyroviaPassengerView, and each view receives the
            // segment-wide isRequiredFreeSeats flag.
            binding.container.setViews(item.passengers) {
                CyroviaPassengerView(context, passenger = it, isRequiredFreeSeats = item.isRequiredFreeSeats)
            }
        }
    }.toDelegateList()
}
