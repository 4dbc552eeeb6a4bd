/*
 * Shows a bottom-sheet list of countries titled by each country's name, with the given country
 * marked as selected and the callback run on a pick. The shown popup is returned.
 */
package ui.dialog

import android.app.Activity
import app.resources.R
import bottomsheet.list.ItemPickerSheet
import bottomsheet.list.ListSheetBehavior.ItemViewAdapter
import bottomsheet.popup.BottomSheetPopup
import ru.zenvinex.core.main.model.Country

fun Activity.showCountryPicker(
    countries: List<Country>,
    selectedCountry: Country,
    onCountrySelect: (Country) -> Unit
): BottomSheetPopup {
    val builder = BottomSheetPopup.Builder(this)
    builder.timeDescription = getString(R.string.common_select)
    builder.setContentProvider(ItemPickerSheet(
        items = countries,
        itemViewAdapter = object : ItemViewAdapter<Country> {
            override fun getTitle(item: Country): String = item.name
        },
        onItemSelect = onCountrySelect,
        selectedItem = selectedCountry,
    ))

    // show() runs before the return, so the caller gets a popup that is already on screen.
    val result = builder.build()
    result.show()
    return result
}
