/*
 * Shows a bottom-sheet picker of ports and reports the chosen location codes. Each port becomes a
 * checkable item named from portInfos, and items already marked selected are passed as the initial
 * selection. A select-all header sits above the list. On submit the header is dropped, and only
 * the codes of the checked port items are handed to onItemsSelected.
 */
package ui.multiselect

import android.app.Activity
import app.carriers.PortSelection
import app.resources5.Strings
import app.transport.codes.LocationCode
import bottomsheet.list.HeaderMultiSelectListSheetBehavior
import bottomsheet.list.ListSheetBehavior
import bottomsheet.popup.BottomSheetPopup
import filterdialog.FilterDialogElement
import filterdialog.FilterDialogHeader
import filterdialog.FilterDialogItem

fun Activity.show(
    multiple: Boolean,
    state: PortSelection,
    onItemsSelected: (Collection<LocationCode>) -> Unit,
) {
    val preselectedItems = mutableListOf<FilterDialogElement<LocationCode>>()
    val items = state.ports
        .map { (code, isSelected) ->
            val name = state.portInfos[code]?.name.orEmpty()
            FilterDialogItem(code, name, isSelected).also { item ->
                if (item.isChecked) preselectedItems.add(item)
            }
        }
        .sortedWith { o1, o2 -> o1.name.compareTo(o2.name) }

    BottomSheetPopup.Builder(this)
        .setTitle(getString(if (multiple) Strings.multiSelectTitle else Strings.singleSelectTitle))
        .setCancelText(getString(Strings.cancel))
        .setSubmitText(getString(android.R.string.ok))
        .setContentProvider(
            HeaderMultiSelectListSheetBehavior(
                items = items,
                headerItem = FilterDialogHeader(getString(Strings.selectAll), true),
                itemViewAdapter = object :
                    ListSheetBehavior.ItemViewAdapter<FilterDialogElement<LocationCode>> {

                    override fun getTitle(item: FilterDialogElement<LocationCode>): String {
                        return item.name
                    }

                    override fun getCaption(item: FilterDialogElement<LocationCode>): String {
                        return when (item) {
                            is FilterDialogHeader -> ""
                            is FilterDialogItem -> item.data.code
                        }
                    }

                },
                initialSelectedItems = preselectedItems,
                onItemsSubmit = { items ->
                    onItemsSelected(
                        items.filterIsInstance<FilterDialogItem<LocationCode>>().map { it.data }
                    )
                },
            )
        )
        .build()
        .showAndFocus()
}
