/*
 * Renders a sentence about the allocation type that is not currently selected. onBind picks a
 * string resource for that type. If the type is selectable, buildLinkText finds that label inside
 * a longer sentence and makes it tappable, so a tap dispatches a PendingAllocationAction with the
 * type and segment id. Otherwise only the type's own label is shown, with its first letter
 * lowercased.
 */
package railway.seats

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import adapter.AsyncItemViewHolder
import adapter.Payload
import app.android.resources.ResourceHelper
import app.android.resources.createResourceHelperForView
import railway.compartment.RailwayColors
import railway.compartment.RailwayStrings
import ru.zenvinex.core.main.utils.decapitalizeFirstLetter
import ru.zenvinex.railway.ui.databinding.ItemBriroLixAllocationTypeSwitcherBinding
import seat.action.PendingAllocationAction
import seat.action.SeatAction
import spans.ClickSpan
import seats.AllocationTypeSwitcherAdapterItem
import seating2.AllocationType

class AllocationTypeViewHolder(root: View, dispatcher: (SeatAction) -> Unit) :
    AsyncItemViewHolder<AllocationTypeSwitcherAdapterItem, SeatAction>(root, dispatcher),
    ResourceHelper by ResourceHelper.createResourceHelperForView(root) {

    /**
     * Bound lazily on first access to the item view this holder was created with.
     */
    private val binding by lazy {
        ItemBriroLixAllocationTypeSwitcherBinding.bind(itemView)
    }

    // Makes the part of the full text that names the given allocation type clickable
    private fun buildLinkText(selectedStringId: Int, item: AllocationTypeSwitcherAdapterItem): SpannableString {
        val text = itemView.context.getString(selectedStringId).lowercase()
        val fullText = itemView.context.getString(RailwayStrings.allocationTypeSwitchText)
        val lowercaseFullText = fullText.lowercase()
        // Both strings are lowercased, so a difference in capitalization between the two resources
        // does not stop the match. The span is still applied to the original-case fullText.
        val startIndex = lowercaseFullText.indexOf(text)
        // The end index is exclusive. For example, a 6-character label found at index 10 gives a
        // span covering indices 10 through 15.
        val endIndex = startIndex + text.length
        val linkText = SpannableString(fullText)
        linkText.setSpan(
            ClickSpan(
                color = getColor(RailwayColors.linkColor),
                clickHandler = { dispatch(PendingAllocationAction(item.notSelectedAllocationType, item.segmentId)) }
            ),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return linkText
    }

    override fun onBind(item: AllocationTypeSwitcherAdapterItem, payloads: List<Payload>) {
        val textView = binding.textView
        val stringId = when (item.notSelectedAllocationType) {
            is AllocationType.MapAllocationType -> RailwayStrings.mapAllocationType
            is AllocationType.ByDemandAllocationType -> RailwayStrings.byDemandAllocationType
        }

        // An unselectable type gets no span and no click handling, only its plain label.
        if (item.notSelectedAllocationType.isSelectable) {
            val text = buildLinkText(stringId, item)
            // Without LinkMovementMethod the ClickSpan would be drawn in link color but would not
            // receive taps.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.setText(text, TextView.BufferType.SPANNABLE)
        } else {
            val plainText = itemView.context.getString(stringId)
            textView.text = plainText.decapitalizeFirstLetter()
        }
    }
}
