/*
 * Binds one card for a seated passenger in a railway seat list from a
 * PassengerStandardAdapterItem. The holder root is a container layout with a stroked card, and a
 * separately inflated general layout sits inside that card. Each onBind rebinds every part of the
 * card. Tariff, bedding, non-refundable discount, ticket info and card state each have their own
 * helper, chosen by the tariff subtype or by nullable view states. Clicks and toggles never change
 * the item: each builds a SeatAction from the segment id and passenger index and passes it to the
 * dispatcher. Holders are recycled, so every branch resets visibility, enabled state and
 * listeners.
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
import app.ext2.toSpanned
import app.passenger.tariff.HostedTariff
import app.passenger.tariff.SingleTariff
import app.passenger.tariff.Tariff
import passenger.PassengerStandardAdapterItem
import railway.compartment.RailwayColors
import railway.compartment.RailwayDimens
import railway.compartment.RailwayStrings
import railway.item.BeddingState
import railway.item.DiscountState
import railway.mapping.RailwayTariffCodes
import ru.zenvinex.core.main.utils.isNotNullOrEmpty
import ru.zenvinex.railway.ui.databinding.ItemBriroLixPassengerContainerBinding
import ru.zenvinex.railway.ui.databinding.ItemBriroLixPassengerGeneralBinding
import seat.action.CarriageAction
import seat.action.SeatAction
import seat.action.SegmentCountChanged
import seat.action.SegmentIndexWithLabel
import seat.action.SegmentIndexedAction
import seat.action.SegmentIndexedAction2
import seat.action.SegmentSeatIndex
import text.asText
import train.mapping.tariffLabel

/**
 * ResourceHelper is delegated to a helper created for root, which supplies the getColor calls used
 * for the card stroke. resourcesMapper turns a tariff into the string resource id of its group
 * code.
 */
internal class PassengerSeatViewHolder2(
    private val resourcesMapper: RailwayTariffCodes,
    root: View,
    dispatcher: (SeatAction) -> Unit,
) : AsyncItemViewHolder<PassengerStandardAdapterItem, SeatAction>(root, dispatcher),
    ResourceHelper by ResourceHelper.createResourceHelperForView(root) {

    /**
     * This binds itemView itself, so the root passed to this holder must be the container layout.
     * The general content is inflated separately with no parent.
     */
    private val containerBinding by lazy { ItemBriroLixPassengerContainerBinding.bind(itemView) }
    private val generalBinding by lazy { ItemBriroLixPassengerGeneralBinding.inflate(LayoutInflater.from(itemView.context)) }

    /**
     * Reading both lazy bindings here creates them before the first onBind. The general layout is
     * added to the card once per holder, so rebinding never adds duplicate children. Only
     * horizontal padding is applied, and top and bottom padding become 0.
     */
    init {
        itemView.resources.getDimensionPixelSize(RailwayDimens.passengerCardHorizontalPadding).let {
            containerBinding.root.setPadding(it, 0, it, 0)
        }
        containerBinding.cardView.addView(generalBinding.root)
    }

    /**
     * HostedTariff is matched first and throws IllegalStateException through error, so such items
     * must reach a different holder. A SingleTariff puts its group code into the title and hides
     * the selector. Any other tariff shows a generic title and puts the group code on a visible
     * selector. Both paths take the caption from tariffLabel.
     */
    private fun bindTariff(tariff: Tariff) {
        with(generalBinding) {
            when (tariff) {
                is HostedTariff -> error("Для данного типа тарифа должен использоваться другой ViewHolder")
                is SingleTariff -> {
                    tariffInfo.text = itemView.context.getString(
                        RailwayStrings.singleTariffTitle,
                        itemView.context.getString(resourcesMapper.getTariffGroupCode(tariff))
                    )
                    tariffSelector.isVisible = false
                    tariffCaption.text = itemView.context.getString(tariff.tariffLabel())
                }
                else -> {
                    tariffInfo.text = itemView.context.getString(RailwayStrings.tariffTitle)
                    tariffSelector.isVisible = true
                    tariffSelector.text = itemView.context.getString(resourcesMapper.getTariffGroupCode(tariff))
                    tariffCaption.text = itemView.context.getString(tariff.tariffLabel())
                }
            }
        }
    }

    /**
     * The helper binders run first, then the fields set directly here. Each value and listener is
     * reassigned on every call, so a recycled holder shows only this item's state.
     */
    private fun bindItem(item: PassengerStandardAdapterItem) {
        bindTariff(item.tariff)
        bindBedding(item)
        bindNonRefundableState(item)
        bindTicketInfo(item)
        bindAge(item)
        with(generalBinding) {
            passengerName.text = item.nameAndLastName
            passengerMiddlename.isVisible = item.middleName.isNotNullOrEmpty()
            passengerMiddlename.text = item.middleName
            // placeType is hidden only when placeTypeText is null. A non-null value is shown even
            // if it resolves to empty text.
            placeType.text = item.placeTypeText?.asText(itemView.context)
            placeType.isVisible = item.placeTypeText != null
            seatSelect.setOnClickListener { onSeatSelectClick(item) }
            // takeIf turns false into null, so run executes only for a non-editable selector. The
            // let block ends with setOnClickListener, which returns Unit and not null, so the
            // elvis never falls through after the editable branch. Editable means enabled, the
            // enabled tint and a click that dispatches SegmentSeatIndex. Otherwise the selector is
            // disabled, gets the disabled tint and has no listener.
            item.isTariffSelectorEditable.takeIf { it }?.let {
                tariffSelector.isEnabled = true
                val color = ContextCompat.getColor(itemView.context, RailwayColors.selectorTintEnabled)
                TextViewCompat.setCompoundDrawableTintList(tariffSelector, ColorStateList.valueOf(color))
                tariffSelector.setOnClickListener { onBaggageClick(item) }
            } ?: run {
                tariffSelector.isEnabled = false
                val color = ContextCompat.getColor(itemView.context, RailwayColors.selectorTintDisabled)
                TextViewCompat.setCompoundDrawableTintList(tariffSelector, ColorStateList.valueOf(color))
                tariffSelector.setOnClickListener(null)
            }
        }
    }

    /**
     * The seatless holder sends the same SegmentIndexedAction2 from its select button.
     */
    private fun onSeatSelectClick(item: PassengerStandardAdapterItem) {
        dispatch(
            SegmentIndexedAction2(
                segmentId = item.segmentId,
                index = item.passengerIndex.value
            )
        )
    }

    /**
     * Triggered by a tap on the tariff selector, and only while the selector is editable.
     */
    private fun onBaggageClick(item: PassengerStandardAdapterItem) {
        dispatch(
            SegmentSeatIndex(
                segmentId = item.segmentId,
                value = item.passengerIndex.value
            )
        )
    }

    /**
     * A null state hides the switcher. BeddingSelected gives a switch the user can toggle, and
     * NoBedding gives a locked, checked one.
     */
    private fun bindBedding(item: PassengerStandardAdapterItem) {
        when (val beddingState = item.beddingViewState) {
            is BeddingState.BeddingSelected -> bindBeddingSwitch(beddingState, item)
            is BeddingState.NoBedding -> bindBeddingChecked()
            null -> generalBinding.beddingSwitcher.isVisible = false
        }
    }

    /**
     * Binds card-level state: the stroke colour follows isSelected, a tap on the card dispatches
     * SegmentIndexWithLabel, and the container label shows only when the free child tariff is
     * allowed.
     */
    private fun bindAge(item: PassengerStandardAdapterItem) {
        with(containerBinding) {
            cardView.setStrokeColor(
                if (item.isSelected) getColor(RailwayColors.cardStrokeSelected)
                else getColor(RailwayColors.cardStrokeUnselected)
            )
            cardView.setOnClickListener { onAgeLabelClick(item) }
            textView.isVisible = item.isFreeChildTariffAllowed
        }
    }

    private fun onAgeLabelClick(item: PassengerStandardAdapterItem) {
        dispatch(SegmentIndexWithLabel(item.segmentId, item.passengerIndex.value))
    }

    /**
     * This is the only non-refundable state with an enabled, listening switch. The listener is
     * cleared before isChecked is assigned because setting a CompoundButton's checked state fires
     * its listener. Without that, binding would dispatch a SegmentIndexedAction on its own. The
     * listener is attached again afterwards.
     */
    private fun bindNonRefundable(
        discount: DiscountState.DiscountApplied,
        item: PassengerStandardAdapterItem,
    ) {
        with(generalBinding) {
            nonRefundableTitle.isVisible = true
            nonRefundableDescription.isVisible = true
            nonRefundableDescription.text = discount.discountText.asText(itemView.context)
            nonRefundableSwitcher.setOnCheckedChangeListener(null)
            nonRefundableSwitcher.isVisible = true
            nonRefundableSwitcher.isEnabled = true
            nonRefundableSwitcher.isChecked = discount.isNonRefundableDiscountSelected
            nonRefundableSwitcher
                .setOnCheckedChangeListener { _, isChecked -> onNonRefundableChanged(item, isChecked) }
        }
    }

    /**
     * isAttached carries the new switch value; for example, switching on dispatches isAttached =
     * true for this passenger's index.
     */
    private fun onNonRefundableChanged(item: PassengerStandardAdapterItem, isChecked: Boolean) {
        dispatch(
            SegmentIndexedAction(
                segmentId = item.segmentId,
                index = item.passengerIndex.value,
                isAttached = isChecked
            )
        )
    }

    /**
     * DiscountUnavailable keeps the title and switch visible but hides the description and forces
     * the switch unchecked and disabled. The listener is removed first, so this dispatches
     * nothing.
     */
    private fun bindNonRefundableOff() {
        with(generalBinding) {
            nonRefundableTitle.isVisible = true
            nonRefundableDescription.isVisible = false
            nonRefundableSwitcher.setOnCheckedChangeListener(null)
            nonRefundableSwitcher.isVisible = true
            nonRefundableSwitcher.isChecked = false
            nonRefundableSwitcher.isEnabled = false
        }
    }

    /**
     * NoBedding shows a disabled switch forced on, labelled with the bedding-included string.
     * Clearing the listener before isChecked keeps a CarriageAction from being dispatched.
     */
    private fun bindBeddingChecked() {
        with(generalBinding) {
            beddingSwitcher.isVisible = true
            beddingSwitcher.isEnabled = false
            beddingSwitcher.setOnCheckedChangeListener(null)
            beddingSwitcher.isChecked = true
            beddingSwitcher.text = itemView.context.getString(RailwayStrings.beddingIncluded)
        }
    }

    /**
     * Maps the nullable discount state to one of four layouts. null hides the title, description
     * and switch and detaches the listener, but leaves the hidden switch's checked and enabled
     * values from any earlier bind.
     */
    private fun bindNonRefundableState(item: PassengerStandardAdapterItem) {
        when (val discountState = item.nonRefundableViewState) {
            is DiscountState.DiscountApplied -> bindNonRefundable(discountState, item)
            is DiscountState.NoDiscount -> bindNonRefundableChecked()
            is DiscountState.DiscountUnavailable -> bindNonRefundableOff()
            null -> {
                with(generalBinding) {
                    nonRefundableTitle.isVisible = false
                    nonRefundableDescription.isVisible = false
                    nonRefundableSwitcher.setOnCheckedChangeListener(null)
                    nonRefundableSwitcher.isVisible = false
                }
            }
        }
    }

    /**
     * NoDiscount uses the same layout as the unavailable case, except the disabled switch is shown
     * checked.
     */
    private fun bindNonRefundableChecked() {
        with(generalBinding) {
            nonRefundableTitle.isVisible = true
            nonRefundableDescription.isVisible = false
            nonRefundableSwitcher.setOnCheckedChangeListener(null)
            nonRefundableSwitcher.isVisible = true
            nonRefundableSwitcher.isChecked = true
            nonRefundableSwitcher.isEnabled = false
        }
    }

    /**
     * The listener is removed around the isChecked assignment, so restoring isAttached from the
     * item does not dispatch a CarriageAction.
     */
    private fun bindBeddingSwitch(
        beddingSelected: BeddingState.BeddingSelected,
        item: PassengerStandardAdapterItem,
    ) {
        with(generalBinding) {
            beddingSwitcher.isVisible = true
            beddingSwitcher.isEnabled = true
            beddingSwitcher.text = beddingSelected.beddingText.asText(itemView.context)
            beddingSwitcher.setOnCheckedChangeListener(null)
            beddingSwitcher.isChecked = beddingSelected.isAttached
            beddingSwitcher.setOnCheckedChangeListener { _, isChecked ->
                onBeddingChanged(item, isChecked)
            }
        }
    }

    /**
     * carriageIndex receives the passenger index. segmentId and carriageId come straight from the
     * item.
     */
    private fun onBeddingChanged(item: PassengerStandardAdapterItem, isChecked: Boolean) {
        dispatch(
            CarriageAction(
                segmentId = item.segmentId,
                carriageId = item.carriageId,
                carriageIndex = item.passengerIndex.value,
                isSelected = isChecked
            )
        )
    }

    /**
     * When attaching to a host is available, the place number and the action string are joined
     * with one space and converted with toSpanned, and a tap dispatches SegmentCountChanged.
     * Otherwise the plain place number is shown and the listener is removed, so a recycled view
     * cannot send a stale action.
     */
    private fun bindTicketInfo(item: PassengerStandardAdapterItem) {
        with(generalBinding) {
            if (item.isAttachingToHostAvailable) {
                ticketInfo.text = "${
                    item.placeNumberText.asText(itemView.context)
                } ${
                    itemView.context.getString(RailwayStrings.ticketInfoAction)
                }".toSpanned()
                ticketInfo.setOnClickListener { onSeatClick(item) }
            } else {
                ticketInfo.setOnClickListener(null)
                ticketInfo.text = item.placeNumberText.asText(itemView.context)
            }
        }
    }

    private fun onSeatClick(item: PassengerStandardAdapterItem) = dispatch(
        SegmentCountChanged(
            segmentId = item.segmentId,
            value = item.passengerIndex.value
        )
    )

    /**
     * payloads are ignored, so every bind runs the complete bindItem.
     */
    override fun onBind(item: PassengerStandardAdapterItem, payloads: List<Payload>) {
        bindItem(item)
    }
}
