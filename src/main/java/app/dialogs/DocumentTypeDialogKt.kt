/*
 * Shows a bottom-sheet list of every CorrectionField and hands the picked field to result, wrapped
 * in FieldForm.FieldItem. Each row title comes from correctionFieldName, which is also public for
 * reuse elsewhere. The popup is built, shown and then returned.
 */
package app.dialogs

import android.app.Activity
import android.content.Context
import app.resources2.Strings
import app.support.form.FieldForm
import booking.form.CorrectionField
import bottomsheet.list.ItemPickerSheet
import bottomsheet.list.ListSheetBehavior
import bottomsheet.popup.BottomSheetPopup

fun showDocumentTypeDialog(
    activity: Activity,
    result: (FieldForm.FieldItem) -> Unit,
): BottomSheetPopup {
    val popup = BottomSheetPopup.Builder(activity).apply {
        timeDescription = activity.getString(Strings.correctionFieldListTitle)
        // Offers every CorrectionField in declaration order. The picked one is wrapped in
        // FieldForm.FieldItem for the caller.
        contentProvider = ItemPickerSheet(
            items = CorrectionField.values().toList(),
            itemViewAdapter = object : ListSheetBehavior.ItemViewAdapter<CorrectionField> {
                override fun getTitle(item: CorrectionField): String = correctionFieldName(item, activity = activity)
            },
            onItemSelect = { picked ->
                result.invoke(FieldForm.FieldItem(picked))
            },
        )
    }.build()
    popup.show()
    return popup
}

/**
 * The when is an expression over the enum, so it must cover all three constants, and a new
 * CorrectionField will not compile until it gets a label here. Despite the parameter name, any
 * Context can resolve the strings.
 */
fun correctionFieldName(field: CorrectionField, activity: Context): String {
    return when (field) {
        CorrectionField.FIO -> activity.getString(Strings.fieldFio)
        CorrectionField.PASSPORT_NUMBER -> activity.getString(Strings.fieldPassportNumber)
        CorrectionField.BIRTHDATE -> activity.getString(Strings.fieldBirthdate)
    }
}
