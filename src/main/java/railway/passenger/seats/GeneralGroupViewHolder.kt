/*
 * Renders one standard passenger group row: carriage and compartment texts, an optional gender
 * selector and an optional discount switch. Taps on those controls become SeatAction values sent
 * through dispatch. onBind hands off to renderItem, which fills the texts and then binds or hides
 * each optional control depending on nulls in the item. Holders are recycled, so every bind resets
 * visibility and replaces listeners; no control keeps state or callbacks from an item shown
 * earlier. Payloads are ignored, so every bind is a full re-render.
 */
package railway.passenger.seats

import adapter.AsyncItemViewHolder
import adapter.Payload
import android.view.View
import app.carriage.CarriageId
import app.compartment.Gender
import app.passenger.tariff.Kupek
import app.passenger.tariff.SingleLuxury
import app.passenger.tariff.SingleSedentary
import app.passenger.tariff.SingleTariff
import passenger.DiscountStateSelected
import passenger.DiscountStateUnselected
import passenger.ZalnoTro
import passenger.PassengersGroupStandardAdapterItem
import railway.compartment.RailwayStrings
import ru.zenvinex.core.main.model.SegmentId
import ru.zenvinex.railway.ui.databinding.ItemBriroLixPassengersGeneralGroupBinding
import seat.action.CompartmentSelection
import seat.action.SeatAction
import seat.action.SeatPreselection
import text.asResourceText

class GeneralGroupViewHolder(
    root: View,
    dispatcher: (SeatAction) -> Unit
) : AsyncItemViewHolder<PassengersGroupStandardAdapterItem, SeatAction>(
    root,
    dispatcher
) {

    /**
     * Bound lazily on first access, so the view lookup runs once per holder rather than once per
     * bind.
     */
    private val binding by lazy { ItemBriroLixPassengersGeneralGroupBinding.bind(itemView) }

    /**
     * MIXED has no label of its own and shows the same text as ANY.
     */
    private fun genderText(gender: Gender): String {
        return when (gender) {
            Gender.MALE -> itemView.context.getString(RailwayStrings.gender_male)
            Gender.FEMALE -> itemView.context.getString(RailwayStrings.gender_female)
            Gender.ANY -> itemView.context.getString(RailwayStrings.gender_any)
            Gender.MIXED -> itemView.context.getString(RailwayStrings.gender_any)
        }
    }

    private fun renderItem(item: PassengersGroupStandardAdapterItem) {
        binding.carriageDescription.text = item.carriageDescription.asResourceText(itemView.resources)
        binding.compartmentDescription.text = item.compartmentDescription.asResourceText(itemView.resources)
        // A null compartmentGender hides the divider and selector together. bindGender returns
        // Unit, never null, so the elvis branch runs only when the gender is null.
        item
            .compartmentGender
            ?.let { bindGender(it, item) }
            ?: hideCompartmentControls()
        bindDiscount(item)
    }

    private fun bindDiscount(item: PassengersGroupStandardAdapterItem) {
        // Each state fixes the tariff the switch dispatches and its label: ZalnoTro
        // gives Kupek, DiscountStateSelected gives SingleLuxury, and DiscountStateUnselected gives
        // SingleSedentary. Null hides the switch.
        when (val state = item.discountState) {
            is ZalnoTro -> {
                bindDiscountSwitch(
                    state.isSelected(),
                    item.segmentId,
                    item.carriageId,
                    item.compartmentNumber.value,
                    Kupek
                )
                binding.discountSwitcher.text = itemView.context.getString(RailwayStrings.discount_kupek)
            }
            is DiscountStateSelected -> {
                bindDiscountSwitch(
                    state.isSelected,
                    item.segmentId,
                    item.carriageId,
                    item.compartmentNumber.value,
                    SingleLuxury
                )
                binding.discountSwitcher.text = itemView.context.getString(RailwayStrings.discount_single_luxury)
            }
            is DiscountStateUnselected -> {
                bindDiscountSwitch(
                    state.isSelected,
                    item.segmentId,
                    item.carriageId,
                    item.compartmentNumber.value,
                    SingleSedentary
                )
                binding.discountSwitcher.text = itemView.context.getString(RailwayStrings.discount_single_sedentary)
            }
            // Clearing the listener as well as hiding the switch stops a recycled, hidden switch
            // from dispatching for an earlier item.
            null -> hideDiscount()
        }
    }

    private fun hideDiscount() {
        binding.discountSwitcher.visibility = View.GONE
        binding.discountSwitcher.setOnCheckedChangeListener(null)
    }

    private fun hideCompartmentControls() {
        binding.compartmentDivider.visibility = View.GONE
        binding.genderSelector.visibility = View.GONE
    }

    private fun bindDiscountSwitch(
        isSelected: Boolean,
        segmentId: SegmentId,
        carriageId: CarriageId,
        compartmentNumber: String,
        discountTariff: SingleTariff
    ) {
        binding.discountSwitcher.visibility = View.VISIBLE
        // The old listener is removed before isChecked is set, because setting it in code fires
        // the change callback. Without this, rebinding a recycled row would dispatch a
        // CompartmentSelection that nobody tapped.
        binding.discountSwitcher.setOnCheckedChangeListener(null)
        binding.discountSwitcher.isChecked = isSelected
        // The lambda captures the values passed in, so a tap reports the segment, carriage,
        // compartment and tariff of the item bound at that moment. selected comes from the new
        // checked state.
        binding.discountSwitcher.setOnCheckedChangeListener { _, isChecked ->
            dispatch(
                CompartmentSelection(
                    selected = isChecked,
                    segmentId = segmentId,
                    carriageId = carriageId,
                    compartmentNumber = compartmentNumber,
                    tariff = discountTariff
                )
            )
        }
    }

    private fun bindGender(gender: Gender, item: PassengersGroupStandardAdapterItem) {
        binding.compartmentDivider.visibility = View.VISIBLE
        binding.genderSelector.visibility = View.VISIBLE
        // The selector is shown even when it cannot be edited; only its enabled state follows
        // isCompartmentGenderEditable.
        binding.genderSelector.isEnabled = item.isCompartmentGenderEditable
        binding.genderSelector.text = genderText(gender)
        // Each tap dispatches the gender currently shown as preselectedGender, with the item's
        // passengerGender as fareRule. The holder never changes the label itself, so a new label
        // appears only after a new item is bound.
        binding.genderSelector.setOnClickListener {
            dispatch(
                SeatPreselection(
                    segmentId = item.segmentId,
                    carriageId = item.carriageId,
                    compartmentNumber = item.compartmentNumber.value,
                    fareRule = item.passengerGender,
                    preselectedGender = gender
                )
            )
        }
    }

    override fun onBind(item: PassengersGroupStandardAdapterItem, payloads: List<Payload>) {
        renderItem(item)
    }
}
