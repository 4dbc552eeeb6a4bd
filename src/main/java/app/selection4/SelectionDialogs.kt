/*
 * Extension functions on Fragment that open bottom sheets on the host activity. Each one uses
 * BottomSheetPopup.Builder, sets a heading (or submit text) from RailwayStrings, may install a
 * content provider, then builds and shows the sheet. Picker sheets pair an ItemPickerSheet with an
 * anonymous ItemViewAdapter that turns each item into a title, caption, subtitle or icon. Most
 * pickers wrap the tapped item, with the segment id, into a seat-map action for onItemSelect. The
 * capacity and error sheets only show text. Because requireActivity and requireContext are called,
 * each function throws IllegalStateException if the fragment is not attached.
 */
package app.selection4

import app.seatmap.action.ChangeCompartmentGenderAction
import app.seatmap.action.SelectCarriageType
import app.seatmap.action.SelectSeatType
import app.seatmap.action.SelectTariff
import app.seatmap.action.SelectTariffType
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.carriage.CarriageType
import app.compartment.CompartmentCapacity
import app.compartment.CompartmentNumber
import app.format.PriceFormatter
import androidx.appcompat.content.res.AppCompatResources
import railway.mapping.RailwayTariffCodes
import passenger2.Passenger2
import bottomsheet.list.ListSheetBehavior.ItemViewAdapter
import bottomsheet.list.ItemPickerSheet
import bottomsheet.popup.BottomSheetPopup
import railway.compartment.CompartmentGenderPicker
import railway.compartment.RailwayStrings
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.SegmentId
import taltarel.CompartmentType
import taltarel.PlaceAllocationType
import app.calrenia.CompartmentSelection
import app.calrenia.IconWithTooltip
import app.passenger.tariff.Tariff
import train.mapping.compartmentLabel
import train.mapping.seatTypeLabel
import train.mapping.tariffLabel

fun Fragment.showFareOptions(
    type: SelectionState.FareOptions,
    currencyTool: PriceFormatter,
    railwayResourcesMapper: RailwayTariffCodes,
    onItemSelect: (SelectCarriageType) -> Unit
) {
    // Sorting by price and then calling toMap keeps the keys in ascending price order, because
    // toMap preserves insertion order. For example, [(A, 300), (B, 100)] becomes {B=100, A=300}.
    // If a carriage type appears twice, its key keeps the position of its first (cheaper) entry,
    // but the caption shows the price from its last pair.
    val carriageTypes = type.items
        .sortedBy { it.second }
        .toMap()
    BottomSheetPopup.Builder(requireActivity()).apply {
        setTimeDescription(this@showFareOptions.getString(RailwayStrings.carriageTypeTitle))

        // Preselect the current type only if it is among the offered ones
        val selected = carriageTypes.keys.firstOrNull { it == type.selected }

        // Every key in carriageTypes has a price, so getCaption always finds a value for the items
        // this sheet lists.
        val itemProvider = object : ItemViewAdapter<CarriageType> {
            override fun getTitle(item: CarriageType): String {
                return this@showFareOptions.getString(railwayResourcesMapper.getTypeCode(item))
            }

            override fun getCaption(item: CarriageType): String? {
                return carriageTypes[item]?.let { currencyTool.formatPrice(it) }
            }
        }
        setContentProvider(
            ItemPickerSheet(
                carriageTypes.keys.toList(),
                itemProvider,
                { onItemSelect(SelectCarriageType(type.segmentId, it)) },
                selected
            )
        )
    }.build().show()
}

fun Fragment.showBaggageOptions(
    segmentId: SegmentId,
    items: List<CompartmentType>,
    onItemSelect: (SelectSeatType) -> Unit
) {
    // This sheet passes no preselected item, so nothing starts marked.
    BottomSheetPopup.Builder(requireActivity()).apply {
        setTimeDescription(this@showBaggageOptions.getString(RailwayStrings.compartmentTypeTitle))

        val itemProvider = object : ItemViewAdapter<CompartmentType> {
            override fun getTitle(item: CompartmentType): String {
                return this@showBaggageOptions.getString(item.compartmentLabel())
            }
        }
        setContentProvider(
            ItemPickerSheet(
                items,
                itemProvider,
                { onItemSelect(SelectSeatType(segmentId, it)) }
            )
        )
    }.build().show()
}

/**
 * The sheet is labelled with submit text rather than a heading. The gender is only reported when
 * CompartmentGenderPicker calls onSubmit.
 */
fun Fragment.showGenderSelection(
    state: CompartmentSelection,
    onItemSelect: (ChangeCompartmentGenderAction) -> Unit
) {
    BottomSheetPopup.Builder(requireActivity()).apply {
        setSubmitText(this@showGenderSelection.getString(RailwayStrings.compartmentGenderText))
        setContentProvider(
            CompartmentGenderPicker(
                state = state,
                onSubmit = { selectedGender ->
                    val action = ChangeCompartmentGenderAction(
                        segmentId = state.segmentId,
                        carriageId = state.carriageId,
                        compartmentNumber = CompartmentNumber(state.compartmentNumber),
                        gender = selectedGender
                    )
                    onItemSelect(action)
                }
            )
        )
    }.build().show()
}

/**
 * Passengers are listed by full name. Only the chosen passenger's index is handed back, not the
 * passenger object.
 */
fun Fragment.showZalnoTro(type: SelectionState.ZalnoTro, onItemSelect: (PassengerIndex) -> Unit) {
    BottomSheetPopup.Builder(requireActivity()).apply {
        setTimeDescription(this@showZalnoTro.getString(RailwayStrings.passengerTitle))

        val itemProvider = object : ItemViewAdapter<Passenger2> {
            override fun getTitle(item: Passenger2): String {
                return item.fullName
            }
        }
        setContentProvider(
            ItemPickerSheet(
                type.hostPassengersList,
                itemProvider,
                { onItemSelect(it.index) },
                type.selected
            )
        )
    }.build().show()
}

fun Fragment.showNegotiationInfo(negotiationType: CompartmentCapacity) {
    // This `when` is used as an expression, so it must cover every CompartmentCapacity value. A
    // new capacity will not compile until it gets its own title and description pair here.
    val (nameResId, descResId) = when (negotiationType) {
        CompartmentCapacity.FOUR_PLACES_AT_ONCE -> {
            RailwayStrings.fourPlacesTitle to RailwayStrings.fourPlacesDescription
        }

        CompartmentCapacity.TWO_PLACES_AT_ONCE -> {
            RailwayStrings.twoPlacesTitle to RailwayStrings.twoPlacesDescription
        }
    }
    // This sheet has no content provider, so it only shows the title and description.
    BottomSheetPopup.Builder(requireActivity()).apply {
        setTimeDescription(this@showNegotiationInfo.requireContext().getString(nameResId))
        setDescription(this@showNegotiationInfo.requireContext().getString(descResId))
    }.build().show()
}

/**
 * The title and message are fixed strings, so this sheet shows the same text whatever failed.
 */
fun Fragment.showErrorDialog() {
    BottomSheetPopup.Builder(requireActivity()).apply {
        setTimeDescription(this@showErrorDialog.requireContext().getString(RailwayStrings.errorDialogTitle))
        setDescription(this@showErrorDialog.requireContext().getString(RailwayStrings.errorDialogMessage))
    }.build().show()
}

fun Fragment.showExtrasSelection(
    segmentId: SegmentId,
    items: List<PlaceAllocationType>,
    onItemSelect: (SelectTariffType) -> Unit
) {
    BottomSheetPopup.Builder(requireActivity()).apply {
        setTimeDescription(this@showExtrasSelection.getString(RailwayStrings.placeAllocationTitle))

        val itemProvider = object : ItemViewAdapter<PlaceAllocationType> {
            override fun getTitle(item: PlaceAllocationType): String {
                return this@showExtrasSelection.getString(item.seatTypeLabel())
            }
        }
        // Picking an allocation type produces a SelectTariffType action for the given segment.
        setContentProvider(
            ItemPickerSheet(
                items,
                itemProvider,
                { onItemSelect(SelectTariffType(segmentId, it)) }
            )
        )
    }.build().show()
}

fun Fragment.showRailwaySelection(
    type: SelectionState.RailwaySelection,
    railwayResourcesMapper: RailwayTariffCodes,
    onItemSelect: (SelectTariff) -> Unit
) {
    BottomSheetPopup.Builder(requireActivity()).apply {
        setTimeDescription(this@showRailwaySelection.getString(RailwayStrings.tariffTitle))

        // The title comes from the tariff group code and the subtitle from the tariff's own label,
        // so tariffs in the same group are told apart by the subtitle.
        val provider = object : ItemViewAdapter<Tariff> {
            override fun getTitle(item: Tariff): String {
                return this@showRailwaySelection.getString(railwayResourcesMapper.getTariffGroupCode(item))
            }

            override fun getSubtitle(item: Tariff): String {
                return this@showRailwaySelection.getString(item.tariffLabel())
            }
        }
        setContentProvider(
            ItemPickerSheet(
                type.items,
                provider,
                { onItemSelect(SelectTariff(type.segmentId, type.selectedIndex.value, it)) },
                type.selected
            )
        )
    }.build().show()
}

fun Fragment.showUtilitiesSelection(utilities: List<IconWithTooltip>) {
    BottomSheetPopup.Builder(requireActivity()).apply {
        setTimeDescription(this@showUtilitiesSelection.getString(RailwayStrings.utilitiesTitle))

        val itemProvider = object : ItemViewAdapter<IconWithTooltip> {
            override fun getTitle(item: IconWithTooltip): String {
                return this@showUtilitiesSelection.requireContext().getString(item.tooltipResId)
            }

            // The icon is loaded from the item's drawable resource into the row's start image, and
            // the method then returns true.
            override fun bindStartImage(item: IconWithTooltip, imageView: ImageView): Boolean {
                imageView.setImageDrawable(AppCompatResources.getDrawable(this@showUtilitiesSelection.requireContext(), item.iconResId))
                return true
            }
        }

        // No selection callback or preselection is passed, so this sheet only lists the utilities
        // with their icons and tooltip texts.
        setContentProvider(
            ItemPickerSheet(utilities.toList(), itemProvider)
        )
    }.build().show()
}
