/*
 * Shows a passenger who has no seat yet as a card. The inner layout is inflated once and placed in
 * the container card when the holder is built, and each bind only refreshes texts, visibility,
 * stroke color and click listeners from the item. Taps become seat actions with the item's segment
 * id and passenger index value, sent through the dispatcher given to the constructor.
 */
package railway.passenger.seats

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import app.android.resources.ResourceHelper
import app.android.resources.createResourceHelperForView
import app.ext2.setHtmlTextRes
import adapter.AsyncItemViewHolder
import adapter.Payload
import passenger.PassengerStandardNotPlacedAdapterItem
import railway.compartment.RailwayColors
import railway.compartment.RailwayDimens
import railway.compartment.RailwayStrings
import ru.zenvinex.core.main.model.SegmentId
import ru.zenvinex.core.main.utils.isNotNullOrEmpty
import ru.zenvinex.railway.ui.databinding.ItemBriroLixPassengerContainerBinding
import ru.zenvinex.railway.ui.databinding.ItemBriroLixPassengerEmptyBinding
import seat.action.SeatAction
import seat.action.SegmentCountChanged
import seat.action.SegmentIndexWithLabel

internal class PassengerEmptySeatViewHolder(
    root: View,
    dispatcher: (SeatAction) -> Unit,
) : AsyncItemViewHolder<PassengerStandardNotPlacedAdapterItem, SeatAction>(root, dispatcher),
    ResourceHelper by ResourceHelper.createResourceHelperForView(root) {

    /**
     * Binds to the holder's own root view, so that root must be the container layout that has
     * cardView and textView.
     */
    private val containerBinding by lazy {
        ItemBriroLixPassengerContainerBinding.bind(itemView)
    }

    /**
     * Inflated without a parent, so it appears only after init adds it to the card.
     */
    private val emptyBinding by lazy {
        ItemBriroLixPassengerEmptyBinding.inflate(LayoutInflater.from(itemView.context))
    }

    /**
     * Runs once per holder, so the inner view is attached once and reused by every bind. Adding it
     * during binding would try to give the same child a parent twice.
     */
    init {
        val padding = itemView.resources.getDimensionPixelSize(RailwayDimens.passengerCardHorizontalPadding)
        containerBinding.root.setPadding(padding, 0, padding, 0)
        containerBinding.cardView.addView(emptyBinding.root)
    }

    override fun onBind(item: PassengerStandardNotPlacedAdapterItem, payloads: List<Payload>) {
        bindEmptySeat(item)
    }

    private fun bindEmptySeat(item: PassengerStandardNotPlacedAdapterItem) = with(emptyBinding) {
        thirdTextView.text = item.nameAndLastName
        fourthTextView.isVisible = item.middleName.isNotNullOrEmpty()
        fourthTextView.text = item.middleName
        if (item.isAttachingToHostAvailable) {
            // For example, with passenger index value 2, tapping the suggestion dispatches
            // SegmentCountChanged(segmentId, 2).
            bindChildSuggestion(item.segmentId, item.passengerIndex.value)
        } else {
            hideChildSuggestion()
        }

        if (item.isFreeChildTariffAllowed) {
            showAgeLabel()
        } else {
            hideAgeLabel()
        }

        containerBinding.cardView.setStrokeColor(
            if (item.isCardSelected) getColor(RailwayColors.passengerCardSelectedStroke)
            else getColor(RailwayColors.passengerCardStroke)
        )
        // Set again on every bind, so the SegmentIndexWithLabel it sends always holds the current
        // item's segment and index.
        containerBinding.cardView.setOnClickListener {
            SegmentIndexWithLabel(item.segmentId, item.passengerIndex.value).invokeEmptySelect()
        }
    }

    private fun SegmentIndexWithLabel.invokeEmptySelect() {
        dispatch(this)
    }

    private fun hideChildSuggestion() {
        emptyBinding.firstTextView.isVisible = false
        // Clearing the listener stops a hidden suggestion from dispatching values captured from an
        // item bound earlier.
        emptyBinding.firstTextView.setOnClickListener(null)
    }

    private fun hideAgeLabel() {
        // Only hides the label; showAgeLabel sets the text again when the label is needed.
        containerBinding.textView.isVisible = false
    }

    private fun bindChildSuggestion(segmentId: SegmentId, passengerIndex: Int) {
        emptyBinding.firstTextView.isVisible = true
        emptyBinding.firstTextView.setHtmlTextRes(RailwayStrings.childPlacingSuggestion)
        emptyBinding.firstTextView.setOnClickListener {
            sendChildSuggestion(segmentId, passengerIndex)
        }
    }

    private fun sendChildSuggestion(segmentId: SegmentId, passengerIndex: Int) {
        dispatch(SegmentCountChanged(segmentId, passengerIndex))
    }

    private fun showAgeLabel() {
        containerBinding.textView.isVisible = true
        containerBinding.textView.text = itemView.context.getString(RailwayStrings.ageLabel)
    }
}
