/*
 * Shows a bottom-sheet picker over all AppTheme constants in declaration order, titling each from
 * a string resource. No item is passed as preselected.
 */
package ui.dialog

import android.app.Activity
import app.resources.R
import bottomsheet.list.ItemPickerSheet
import bottomsheet.list.ListSheetBehavior.ItemViewAdapter
import bottomsheet.popup.BottomSheetPopup
import ru.zenvinex.core.main.model.AppTheme

fun Activity.showThemePicker(onItemSelect: (AppTheme) -> Unit): BottomSheetPopup {
    val adapter = object : ItemViewAdapter<AppTheme> {
        override fun getTitle(item: AppTheme): String = getString(item.titleResId)

        // This property is private to the adapter. The when has no else branch, so it must cover
        // every AppTheme constant to compile.
        private val AppTheme.titleResId: Int
            get() = when (this) {
                AppTheme.LIGHT -> R.string.theme_light
                AppTheme.DARK -> R.string.theme_dark
                AppTheme.SYSTEM -> R.string.theme_system_default
            }
    }

    val builder = BottomSheetPopup.Builder(this)
    builder.timeDescription = getString(R.string.theme_picker_title)
    builder.setContentProvider(ItemPickerSheet(
        items = AppTheme.values().toList(),
        itemViewAdapter = adapter,
        onItemSelect = onItemSelect,
    ))

    val result = builder.build()
    result.show()
    return result
}
