/*
 * Binds the card of a passenger who has no seat of their own and is attached to a host passenger.
 * Setup matches the seated holder: the container layout is the holder root, and a separately
 * inflated without-seat layout is added to its card once in init. onBind hands item fields to
 * small binders in a fixed order, with click listeners attached last. Each click builds a
 * SeatAction from the segment id and passenger index and sends it through the constructor's
 * dispatcher. The item itself is never modified.
 */
package railway.passenger.seats

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import adapter.AsyncItemViewHolder
import adapter.Payload
import app.android.resources.ResourceHelper
import app.android.resources.createResourceHelperForView
import passenger.PassengerStandardWithoutPlaceAdapterItem
import railway.compartment.RailwayColors
import railway.compartment.RailwayDimens
import railway.compartment.RailwayStrings
import ru.zenvinex.core.main.model.SegmentId
import ru.zenvinex.core.main.utils.isNotNullOrEmpty
import ru.zenvinex.railway.ui.databinding.ItemBriroLixPassengerContainerBinding
import ru.zenvinex.railway.ui.databinding.ItemBriroLixPassengerWithoutSeatBinding
import seat.action.SeatAction
import seat.action.SegmentIndexWithLabel
import seat.action.SegmentIndexedAction2
import seat.action.SegmentNumberChanged
import text.asText

internal class PassengerWithoutSeatViewHolder(
    root: View,
    dispatcher: (SeatAction) -> Unit,
) : AsyncItemViewHolder<PassengerStandardWithoutPlaceAdapterItem, SeatAction>(root, dispatcher),
    ResourceHelper by ResourceHelper.createResourceHelperForView(root) {

    private val containerBinding by lazy { ItemBriroLixPassengerContainerBinding.bind(itemView) }
    private val withoutSeatBinding by lazy {
        ItemBriroLixPassengerWithoutSeatBinding.inflate(LayoutInflater.from(itemView.context))
    }

    /**
     * Reading both lazy bindings here attaches the content to the card a single time per holder.
     * Only horizontal padding is applied.
     */
    init {
        itemView.resources.getDimensionPixelSize(RailwayDimens.passengerCardHorizontalPadding).let {
            containerBinding.root.setPadding(it, 0, it, 0)
        }
        containerBinding.cardView.addView(withoutSeatBinding.root)
    }

    /**
     * The text is set to null when the label is hidden, so a recycled card never keeps an earlier
     * item's free-child label.
     */
    private fun bindAgeLabel(isFreeChildTariffAllowed: Boolean) {
        with(containerBinding) {
            textView.isVisible = isFreeChildTariffAllowed
            textView.text =
                if (isFreeChildTariffAllowed) itemView.context.getString(RailwayStrings.freeChildAgeLabel) else null
        }
    }

    /**
     * isEnabled is set straight from the flag, and takeIf maps false to null, so run handles only
     * a locked selector. The SegmentNumberChanged action is built at bind time and captured by the
     * listener, so it carries the segment and index of the item bound last.
     */
    private fun bindWithoutSeat(item: PassengerStandardWithoutPlaceAdapterItem) {
        with(withoutSeatBinding) {
            hostSelector.text = item.hostPassengerName
            hostSelector.isEnabled = item.isHostSelectorEditable
            item.isHostSelectorEditable.takeIf { it }?.let {
                val action = SegmentNumberChanged(
                    segmentId = item.segmentId,
                    value = item.passengerIndex.value
                )
                val color = ContextCompat.getColor(itemView.context, RailwayColors.selectorTintEnabled)
                TextViewCompat.setCompoundDrawableTintList(hostSelector, ColorStateList.valueOf(color))
                hostSelector.setOnClickListener { onSeatlessClick(action) }
            } ?: run {
                val color = ContextCompat.getColor(itemView.context, RailwayColors.selectorTintDisabled)
                TextViewCompat.setCompoundDrawableTintList(hostSelector, ColorStateList.valueOf(color))
                hostSelector.setOnClickListener(null)
            }
        }
    }

    private fun onSeatlessClick(action: SegmentNumberChanged) {
        dispatch(action)
    }

    /**
     * The middle name row is hidden for a null or empty value, but its text is still assigned.
     */
    private fun bindNames(nameAndLastName: String, middleName: String?) {
        with(withoutSeatBinding) {
            passengerName.text = nameAndLastName
            passengerMiddlename.isVisible = middleName.isNotNullOrEmpty()
            passengerMiddlename.text = middleName
        }
    }

    private fun bindStrokeColor(isCardSelected: Boolean) {
        containerBinding.cardView.setStrokeColor(
            if (isCardSelected) getColor(RailwayColors.cardStrokeSelected)
            else getColor(RailwayColors.cardStrokeUnselected)
        )
    }

    /**
     * Fills fareType and noSeatText from the item's tariff title and description, resolved against
     * the view context.
     */
    private fun bindRoutes(item: PassengerStandardWithoutPlaceAdapterItem) {
        with(withoutSeatBinding) {
            fareType.text = item.tariffTitle.asText(itemView.context)
            noSeatText.text = item.tariffDescription.asText(itemView.context)
        }
    }

    /**
     * Takes plain values instead of the item. The select button dispatches SegmentIndexedAction2,
     * and a tap anywhere on the card dispatches SegmentIndexWithLabel, both keyed by segment id
     * and passenger index.
     */
    private fun bindClickListeners(segmentId: SegmentId, passengerIndex: Int) {
        withoutSeatBinding.selectButton
            .setOnClickListener { onPassengerSelectClick(segmentId, passengerIndex) }
        containerBinding.cardView
            .setOnClickListener { onAgeClick(segmentId, passengerIndex) }
    }

    private fun onPassengerSelectClick(segmentId: SegmentId, passengerIndex: Int) {
        dispatch(
            SegmentIndexedAction2(
                segmentId = segmentId,
                index = passengerIndex
            )
        )
    }

    private fun onAgeClick(segmentId: SegmentId, passengerIndex: Int) {
        dispatch(
            SegmentIndexWithLabel(
                segmentId = segmentId,
                value = passengerIndex
            )
        )
    }

    /**
     * payloads are ignored, so every field is rebound on each call. Listeners are set last, after
     * all view state.
     */
    override fun onBind(item: PassengerStandardWithoutPlaceAdapterItem, payloads: List<Payload>) {
        bindStrokeColor(item.isCardSelected)
        bindAgeLabel(item.isFreeChildTariffAllowed)
        bindNames(item.nameAndLastName, item.middleName)
        bindRoutes(item)
        bindWithoutSeat(item)
        bindClickListeners(item.segmentId, item.passengerIndex.value)
    }
}
