/*
 * Builds a bottom-sheet picker that lists every sort variant, shows it, and returns it so the
 * caller can keep a handle on it. The current variant is passed in as selected, and onItemSelect
 * is handed to the picker unchanged. An item adapter turns each variant into a localized title.
 */
package filterdialog

import android.app.Activity
import bottomsheet.popup.BottomSheetPopup
import bottomsheet.list.ItemPickerSheet
import bottomsheet.list.ListSheetBehavior
import app.resources5.Strings
import app.search.filter.Sorting
import java.util.Locale

fun Activity.createSortDialog(
    selectedItem: Sorting.SortVariant,
    onItemSelect: (Sorting.SortVariant) -> Unit,
    isBusOrTrain: Boolean
) : BottomSheetPopup {

    val sortDialog = BottomSheetPopup.Builder(this)
        .apply {
            timeDescription = this@createSortDialog.getString(Strings.sortDialogTitle)
            contentProvider = (
                ItemPickerSheet(
                    Sorting.SortVariant.values().toList(),
                    object : ListSheetBehavior.ItemViewAdapter<Sorting.SortVariant> {
                        // This when is used as an expression over the enum, so it must cover every
                        // variant, and a new variant will not compile until it gets a title here.
                        override fun getTitle(item: Sorting.SortVariant): String = when (item) {
                            Sorting.SortVariant.PRICE -> this@createSortDialog.getString(Strings.sortByPrice)
                            Sorting.SortVariant.DEPARTURE_TIME -> this@createSortDialog.getString(Strings.sortByDepartureTime)
                            Sorting.SortVariant.ARRIVAL_TIME -> this@createSortDialog.getString(Strings.sortByArrivalTime)
                            Sorting.SortVariant.TRAVEL_TIME -> this@createSortDialog.getString(Strings.sortByTravelTime)
                            Sorting.SortVariant.TRANSFERS_COUNT -> this@createSortDialog.getString(Strings.sortByTransfersCount)
                            // Carrier sorting is the only variant whose label depends on
                            // isBusOrTrain.
                            Sorting.SortVariant.CARRIER_NAME -> {
                                if (isBusOrTrain)
                                    this@createSortDialog.getString(Strings.sortByCarrierNameBusOrTrain)
                                else
                                    this@createSortDialog.getString(Strings.sortByCarrierName)
                            }
                        }.replaceFirstChar {
                            // Only the first character is uppercased, using the default locale, so
                            // "by price" becomes "By price", and titles that already start with a
                            // capital are left as they are.
                            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                        }
                    },
                    onItemSelect,
                    selectedItem
                )
            )
        }
        .build()
    sortDialog.showAndFocus()
    return sortDialog
}
