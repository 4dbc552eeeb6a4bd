/*
 * Shows a passenger whose tariff is FreeChild or AdditionalFreeChild and who has no seat, inside
 * the shared container card. The inner layout is inflated once and added to the card in init, and
 * onBind fills it in a fixed order: age label, names, fare texts, host selector, then the select
 * button. The fare step throws for any other tariff, so the adapter must send other items to a
 * different holder. Taps on the host selector and the select button dispatch seat actions that
 * carry the item's segment id and passenger index value.
 */
package railway.passenger.seats

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import app.android.resources.ResourceHelper
import app.android.resources.createResourceHelperForView
import app.passenger.tariff.AdditionalFreeChild
import app.passenger.tariff.FreeChild
import app.passenger.tariff.Tariff
import adapter.AsyncItemViewHolder
import adapter.Payload
import zalnotro.PassengerParamsSelectionWithoutPlaceAdapterItem
import railway.compartment.RailwayColors
import railway.compartment.RailwayStrings
import ru.zenvinex.core.main.model.SegmentId
import ru.zenvinex.core.main.utils.isNotNullOrEmpty
import ru.zenvinex.railway.ui.databinding.ItemBriroLixPassengerContainerBinding
import ru.zenvinex.railway.ui.databinding.ItemBriroLixPassengerWithoutSeatBinding
import seat.action.SegmentIndexedAction2 as PassengerSelectClicked
import seat.action.SeatAction
import seat.action.SegmentNumberChanged

internal class PassengerSeatViewHolder(
    root: View,
    dispatcher: (SeatAction) -> Unit,
) : AsyncItemViewHolder<PassengerParamsSelectionWithoutPlaceAdapterItem, SeatAction>(root, dispatcher),
    ResourceHelper by ResourceHelper.createResourceHelperForView(root) {

    private val containerBinding by lazy { ItemBriroLixPassengerContainerBinding.bind(itemView) }
    private val withoutSeatBinding by lazy {
        ItemBriroLixPassengerWithoutSeatBinding.inflate(LayoutInflater.from(itemView.context))
    }

    init {
        containerBinding.cardView.addView(withoutSeatBinding.root)
    }

    private fun showAgeLabel() {
        containerBinding.textView.isVisible = true
        containerBinding.textView.text = itemView.context.getString(RailwayStrings.ageLabel)
    }

    override fun onBind(item: PassengerParamsSelectionWithoutPlaceAdapterItem, payloads: List<Payload>) {
        // Shown on every bind, whatever the item holds.
        showAgeLabel()
        bindPassengerName(item.nameAndLastName, item.middleName)
        bindFareType(item.tariff)
        bindPassenger(item)
        bindSelectClick(item.segmentId, item.passengerIndex.value)
    }

    private fun bindPassenger(
        item: PassengerParamsSelectionWithoutPlaceAdapterItem,
    ) = with(withoutSeatBinding.hostSelector) {
        // A selector that cannot be edited keeps its text but gets the disabled tint and no
        // listener, so tapping it does nothing.
        text = item.hostPassengerName
        isEnabled = item.isHostSelectorEditable
        if (item.isHostSelectorEditable) {
            // Built once per bind and captured by the listener. For example, passenger index value
            // 1 gives SegmentNumberChanged(segmentId, 1).
            val selectAction = SegmentNumberChanged(item.segmentId, item.passengerIndex.value)
            TextViewCompat.setCompoundDrawableTintList(
                this,
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        itemView.context,
                        RailwayColors.hostSelectorEnabledTint,
                    )
                )
            )
            setOnClickListener { selectAction.invokeSelectAction() }
        } else {
            TextViewCompat.setCompoundDrawableTintList(
                this,
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        itemView.context,
                        RailwayColors.hostSelectorDisabledTint,
                    )
                )
            )
            // Clearing the listener stops a recycled holder from sending the action of an earlier
            // editable item.
            setOnClickListener(null)
        }
    }

    private fun SegmentNumberChanged.invokeSelectAction() {
        dispatch(this)
    }

    private fun bindPassengerName(nameAndLastName: String, middleName: String?) =
        with(withoutSeatBinding) {
            passengerName.text = nameAndLastName
            // Hidden when the middle name is null or empty. The text is still assigned, and a null
            // value leaves the view empty.
            passengerMiddlename.isVisible = middleName.isNotNullOrEmpty()
            passengerMiddlename.text = middleName
        }

    /**
     * Both accepted tariffs produce the same fare and notice texts. error throws
     * IllegalStateException for any other tariff, which stops the bind.
     */
    private fun bindFareType(tariff: Tariff) {
        when (tariff) {
            is FreeChild -> showSoldOutSeat()
            is AdditionalFreeChild -> showUnavailableSeat()
            else -> error("Для данного типа тарифа должен использоваться другой ViewHolder".toString())
        }
    }

    private fun bindSelectClick(segmentId: SegmentId, passengerIndex: Int) {
        // Set again on every bind, so the action always uses the current item's segment and index.
        withoutSeatBinding.selectButton.setOnClickListener {
            sendSelectAction(segmentId, passengerIndex)
        }
    }

    /**
     * The parameter named passengerId is a SegmentId and is passed on as segmentId. For example,
     * segment S with index 0 dispatches PassengerSelectClicked(segmentId = S, index = 0).
     */
    private fun sendSelectAction(passengerId: SegmentId, passengerIndex: Int) {
        dispatch(
            PassengerSelectClicked(
                segmentId = passengerId,
                index = passengerIndex,
            )
        )
    }

    private fun showUnavailableSeat() = with(withoutSeatBinding) {
        // The fare name is passed as the only argument to the template string.
        fareType.text = itemView.context.getString(
            RailwayStrings.fareTypeTemplate,
            itemView.context.getString(RailwayStrings.childWithoutSeatFare)
        )
        noSeatText.text = itemView.context.getString(RailwayStrings.withoutSeatNotice)
    }

    private fun showSoldOutSeat() {
        withoutSeatBinding.fareType.text = itemView.context.getString(
            RailwayStrings.fareTypeTemplate,
            itemView.context.getString(RailwayStrings.childWithoutSeatFare)
        )
        withoutSeatBinding.noSeatText.text = itemView.context.getString(RailwayStrings.withoutSeatNotice)
    }
}
