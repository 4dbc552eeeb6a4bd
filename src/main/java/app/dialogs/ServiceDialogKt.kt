/*
 * Shows a bottom-sheet picker of every SpecialServiceType in declaration order and passes the
 * picked one to result, wrapped in DocumentTypeForm.DocumentTypeItem. Row titles come from the
 * serviceName extension and subtitles from serviceNote. Both extensions take any Context, so they
 * work outside this dialog too.
 */
package app.dialogs

import android.app.Activity
import android.content.Context
import app.resources2.Strings
import app.support.form.DocumentTypeForm
import booking.form.SpecialServiceType
import bottomsheet.list.ItemPickerSheet
import bottomsheet.list.ListSheetBehavior
import bottomsheet.popup.BottomSheetPopup

fun showServiceDialog(
    activity: Activity,
    result: (DocumentTypeForm.DocumentTypeItem) -> Unit,
): BottomSheetPopup {
    val popup = BottomSheetPopup.Builder(activity).apply {
        setTimeDescription(activity.getString(Strings.serviceListTitle))
        contentProvider = ItemPickerSheet(
            items = SpecialServiceType.values().toList(),
            itemViewAdapter = object : ListSheetBehavior.ItemViewAdapter<SpecialServiceType> {
                override fun getTitle(item: SpecialServiceType): String {
                    return item.serviceName(activity)
                }

                override fun getSubtitle(item: SpecialServiceType): String? {
                    return item.serviceNote(activity)
                }
            },
            onItemSelect = { picked ->
                result.invoke(DocumentTypeForm.DocumentTypeItem(picked))
            },
        )
    }.build()
    popup.show()
    return popup
}

/**
 * Every constant maps to a name resource through an exhaustive when, so adding a
 * SpecialServiceType forces a new branch here before getString resolves it.
 */
fun SpecialServiceType.serviceName(context: Context): String {
    val res = when (this) {
        SpecialServiceType.WHEELCHAIR_WCHR -> Strings.serviceWheelchairWchr
        SpecialServiceType.WHEELCHAIR_WCHS -> Strings.serviceWheelchairWchs
        SpecialServiceType.WHEELCHAIR_WCHC -> Strings.serviceWheelchairWchc
        SpecialServiceType.INFANT_CRADLE -> Strings.serviceInfantCradle
        SpecialServiceType.SPORTS_EQUIPMENT -> Strings.serviceSportsEquipment
        SpecialServiceType.ACCOMPANYING_PASSENGER -> Strings.serviceAccompanyingPassenger
    }
    return context.getString(res)
}

/**
 * Only the three wheelchair types have a note resource. For INFANT_CRADLE, SPORTS_EQUIPMENT and
 * ACCOMPANYING_PASSENGER the when gives null, and the elvis returns null from the whole function
 * before getString is called, so those rows show no subtitle. WHEELCHAIR_WCHS, for example,
 * resolves serviceWheelchairWchsNote.
 */
fun SpecialServiceType.serviceNote(context: Context): String? {
    return context.getString(
        when (this) {
            SpecialServiceType.WHEELCHAIR_WCHR -> Strings.serviceWheelchairWchrNote
            SpecialServiceType.WHEELCHAIR_WCHS -> Strings.serviceWheelchairWchsNote
            SpecialServiceType.WHEELCHAIR_WCHC -> Strings.serviceWheelchairWchcNote
            SpecialServiceType.INFANT_CRADLE -> null
            SpecialServiceType.SPORTS_EQUIPMENT -> null
            SpecialServiceType.ACCOMPANYING_PASSENGER -> null
        } ?: return null,
    )
}
