/*
 * Shows a bottom-sheet picker for document types from an Activity: a popup builder gets a title
 * from the insurance strings and an ItemPickerSheet as content provider, then the popup is built,
 * shown and focused. Each row's label is the Activity's string for that type's resource id.
 */
package app.selection3

import android.app.Activity
import app.traveller.DocumentType
import bottomsheet.list.ItemPickerSheet
import bottomsheet.list.ListSheetBehavior
import bottomsheet.popup.BottomSheetPopup
import booking.flow2.InsuranceStrings
import passenger.ui.mapper.documentStringResId

fun Activity.showItemSelectionDialog(
    items: List<DocumentType>,
    selectedItem: DocumentType?,
    onItemSelect: (selectedItem: DocumentType) -> Unit
): BottomSheetPopup {
    val popupBuilder = BottomSheetPopup.Builder(this)
    popupBuilder.timeDescription = getString(InsuranceStrings.documentTypeTitle)
    popupBuilder.contentProvider =
        ItemPickerSheet(
            items = items,
            itemViewAdapter = object :
                ListSheetBehavior.ItemViewAdapter<DocumentType> {
                override fun getTitle(item: DocumentType): String {
                    // The labelled receiver resolves the label through the Activity's getString.
                    return this@showItemSelectionDialog.getString(
                        documentStringResId(item)
                    )
                }
            },
            onItemSelect = onItemSelect,
            selectedItem = selectedItem
        )

    val popup = popupBuilder.build()
    popup.showAndFocus()
    // The popup is returned after being shown so the caller keeps a reference to the open sheet.
    return popup
}
