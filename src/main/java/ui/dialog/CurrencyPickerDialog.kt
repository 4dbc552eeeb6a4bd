/*
 * Shows a bottom-sheet picker of currency view states, with a resource-derived title and a caption
 * for each item and the given item preselected. The shown popup is returned.
 */
package ui.dialog

import android.app.Activity
import app.ext2.ResourceUtils
import app.resources.R
import app.settings.SettingCurrencyViewState
import bottomsheet.list.ItemPickerSheet
import bottomsheet.list.ListSheetBehavior.ItemViewAdapter
import bottomsheet.popup.BottomSheetPopup

fun Activity.showCurrencyPicker(
    currencies: List<SettingCurrencyViewState>,
    selectedItem: SettingCurrencyViewState,
    onItemSelect: (SettingCurrencyViewState) -> Unit
): BottomSheetPopup {
    val builder = BottomSheetPopup.Builder(this)
    builder.timeDescription = getString(R.string.account_select_currency)
    builder.setContentProvider(ItemPickerSheet(
        items = currencies,
        itemViewAdapter = object : ItemViewAdapter<SettingCurrencyViewState> {
            override fun getTitle(item: SettingCurrencyViewState): String {
                // this@showCurrencyPicker passes the Activity as context, since a plain this here
                // would be the adapter object. The title is looked up from the currency's code.
                return ResourceUtils.getCurrencyTitle(this@showCurrencyPicker, item.currency.getCode())
            }

            override fun getCaption(item: SettingCurrencyViewState): String = item.caption
        },
        onItemSelect = onItemSelect,
        selectedItem = selectedItem,
    ))
    val result = builder.build()
    result.show()
    return result
}
