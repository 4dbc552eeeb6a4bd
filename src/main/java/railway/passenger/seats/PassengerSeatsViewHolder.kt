/*
 * Renders one passenger row of a seat-selection list and turns a tap on its attach-to-host hint
 * into a SegmentCountChanged action. The container layout is bound to the item view, and a second
 * layout is inflated and added to its card when the holder is built. Each bind then fills the
 * names, tariff texts, age label and hint from the adapter item. Every bind sets each view it
 * touches both ways, so a recycled holder shows no state left over from its previous item.
 */
package railway.passenger.seats

import adapter.AsyncItemViewHolder
import adapter.Payload
import android.view.LayoutInflater
import android.view.View
import app.android.resources.ResourceHelper
import app.android.resources.createResourceHelperForView
import app.ext2.setHtmlTextRes
import app.passenger.tariff.HostedTariff
import app.passenger.tariff.Tariff
import zalnotro.PassengerParamsSelectionAdapterItem
import railway.compartment.RailwayStrings
import railway.mapping.RailwayTariffCodes
import ru.zenvinex.core.main.model.SegmentId
import ru.zenvinex.core.main.utils.isNotNullOrEmpty
import ru.zenvinex.railway.ui.databinding.ItemBriroLixPassengerByDemandBinding
import ru.zenvinex.railway.ui.databinding.ItemBriroLixPassengerContainerBinding
import seat.action.SeatAction
import seat.action.SegmentCountChanged
import train.mapping.tariffLabel

/**
 * Resource lookups go to a helper built for the root view; dispatcher receives the actions raised
 * by clicks.
 */
class PassengerSeatsViewHolder(
    private val resourcesMapper: RailwayTariffCodes,
    root: View,
    dispatcher: (SeatAction) -> Unit,
) :
    AsyncItemViewHolder<PassengerParamsSelectionAdapterItem, SeatAction>(root = root, dispatcher = dispatcher),
    ResourceHelper by ResourceHelper.createResourceHelperForView(root) {
    private val containerBinding: ItemBriroLixPassengerContainerBinding by lazy {
        ItemBriroLixPassengerContainerBinding.bind(itemView)
    }

    private val demandBinding: ItemBriroLixPassengerByDemandBinding by lazy {
        ItemBriroLixPassengerByDemandBinding.inflate(LayoutInflater.from(itemView.context))
    }

    /**
     * Touching both lazy bindings here creates them once per holder and places the demand layout
     * inside the card before any bind.
     */
    init {
        containerBinding.cardView.addView(demandBinding.root)
    }

    /**
     * Payloads are ignored: every bind redraws the whole row.
     */
    override fun onBind(item: PassengerParamsSelectionAdapterItem, payloads: List<Payload>) {
        bindItem(item = item)
    }

    private fun bindItem(item: PassengerParamsSelectionAdapterItem) {
        bindFare(tariff = item.tariff)
        val binding = demandBinding
        binding.thirdTextView.text = item.nameAndLastName
        // The middle-name view collapses when the value is null or empty, so no blank gap remains.
        binding.secondTextView.visibility = if (item.middleName.isNotNullOrEmpty()) View.VISIBLE else View.GONE
        binding.secondTextView.text = item.middleName

        // Only true shows the age label; any other value hides it, so a recycled row never keeps
        // the label.
        when (item.isFreeChildTariffAllowed) {
            true -> showAgeLabel()

            else -> hideAgeLabel()
        }

        when (item.isAttachingToHostAvailable) {
            true -> showAttachToHostSuggestion(
                segmentId = item.segmentId,
                passengerIndex = item.passengerIndex.value,
            )

            else -> hideAttachToHostSuggestion()
        }
    }

    private fun bindFare(tariff: Tariff) = demandBinding.run {
        // A hosted tariff fails with IllegalStateException; this holder renders only other tariff
        // kinds.
        check(tariff !is HostedTariff) {
            "Для данного типа тарифа должен использоваться другой ViewHolder"
        }

        fifthTextView.text = itemView.context.getString(RailwayStrings.tariffTitle)
        actionButton.text = itemView.context.getString(resourcesMapper.getTariffGroupCode(tariff))
        fourthTextView.text = itemView.context.getString(tariff.tariffLabel())
    }

    private fun hideAttachToHostSuggestion() {
        demandBinding.firstTextView.visibility = View.GONE
        // Removing the listener keeps a hidden hint from dispatching for an earlier item.
        demandBinding.firstTextView.setOnClickListener(null)
    }

    private fun hideAgeLabel() {
        containerBinding.textView.visibility = View.GONE
    }

    private fun showAttachToHostSuggestion(
        segmentId: SegmentId,
        passengerIndex: Int,
    ) {
        demandBinding.firstTextView.visibility = View.VISIBLE
        demandBinding.firstTextView.setHtmlTextRes(resId = RailwayStrings.attachToHostSuggestionText)

        // The listener captures the segment id and passenger index of the item bound now and
        // replaces any earlier listener.
        demandBinding.firstTextView.setOnClickListener { view ->
            onAttachToHostClicked(segmentId, passengerIndex, view)
        }
    }

    private fun onAttachToHostClicked(segmentId: SegmentId, passengerIndex: Int, view: View) {
        dispatcher.invoke(SegmentCountChanged(segmentId, passengerIndex))
    }

    private fun showAgeLabel() {
        containerBinding.textView.visibility = View.VISIBLE
        containerBinding.textView.text = itemView.context.getString(RailwayStrings.ageLabelText)
    }
}
