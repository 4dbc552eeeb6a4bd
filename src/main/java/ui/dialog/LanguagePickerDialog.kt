/*
 * Shows a bottom-sheet picker of languages, each row with a flag icon and a localized name drawn
 * from resources, with the given language preselected. The shown popup is returned.
 */
package ui.dialog

import android.app.Activity
import android.widget.ImageView
import app.locale.resources.iconRes
import app.locale.resources.nameRes
import app.locale2.Language
import app.resources.R
import bottomsheet.list.ItemPickerSheet
import bottomsheet.list.ListSheetBehavior.ItemViewAdapter
import bottomsheet.popup.BottomSheetPopup

fun Activity.showLanguagePicker(
    languages: List<Language>,
    selectedItem: Language,
    onItemSelect: (Language) -> Unit
): BottomSheetPopup {
    val builder = BottomSheetPopup.Builder(this)
    builder.timeDescription = getString(R.string.settings_language_description)
    builder.setContentProvider(ItemPickerSheet(
        items = languages,
        itemViewAdapter = object : ItemViewAdapter<Language> {
            // Every language gets a start image from iconRes, and the method returns true for each
            // item.
            override fun bindStartImage(item: Language, imageView: ImageView): Boolean {
                val flag = item.iconRes()
                imageView.setImageResource(flag)
                return true
            }

            // getString resolves to the Activity because the adapter has no such member, and
            // nameRes supplies the resource id.
            override fun getTitle(item: Language): String = getString(item.nameRes())
        },
        onItemSelect = onItemSelect,
        selectedItem = selectedItem,
    ))

    val result = builder.build()
    result.show()
    return result
}
