/*
 * Shows a bottom-sheet picker over the caller's availableForms in list order. Each row title is
 * item.form turned into a string through asText with the activity. The picked FormType goes
 * unchanged to onFormSelect, and the popup is shown and then returned.
 */
package app.dialogs

import android.app.Activity
import app.resources2.Strings
import bottomsheet.list.ItemPickerSheet
import bottomsheet.list.ListSheetBehavior
import bottomsheet.popup.BottomSheetPopup
import formtype.FormType
import text.asText

fun showFormSelectDialog(
    activity: Activity,
    availableForms: List<FormType>,
    onFormSelect: (FormType) -> Unit,
): BottomSheetPopup {
    val popup = BottomSheetPopup.Builder(activity).apply {
        setTimeDescription(activity.getString(Strings.formSelectTitle))
        contentProvider = ItemPickerSheet(
            items = availableForms,
            itemViewAdapter = object : ListSheetBehavior.ItemViewAdapter<FormType> {
                override fun getTitle(item: FormType): String {
                    return item.form.asText(activity)
                }
            },
            onItemSelect = { picked ->
                onFormSelect.invoke(picked)
            },
        )
    }.build()
    popup.show()
    return popup
}
