/*
 * Shows a bottom-sheet picker of args.passengers in list order and passes the picked one to
 * result, wrapped in PassengersForm.PassengerItem. Each row is titled with the passenger's
 * fullName and may carry a passport subtitle. The popup is shown and then returned.
 */
package app.dialogs

import android.app.Activity
import app.resources2.Strings
import app.support.form.PassengersForm
import booking.form.FormPassenger
import bottomsheet.list.ItemPickerSheet
import bottomsheet.list.ListSheetBehavior
import bottomsheet.popup.BottomSheetPopup

fun showListChoiceDialog(
    activity: Activity,
    args: PassengersForm,
    result: (PassengersForm.PassengerItem) -> Unit,
): BottomSheetPopup {
    val popup = BottomSheetPopup.Builder(activity).apply {
        setTimeDescription(activity.getString(Strings.passengerListTitle))
        contentProvider = ItemPickerSheet(
            items = args.passengers,
            itemViewAdapter = object : ListSheetBehavior.ItemViewAdapter<FormPassenger> {
                override fun getTitle(item: FormPassenger): String {
                    return item.fullName
                }

                override fun getSubtitle(item: FormPassenger): String? {
                    // With no passport number the subtitle is null. Otherwise the localized label,
                    // a space and the number are joined, so "1234" gives the label followed by "
                    // 1234".
                    val passport = item.passportNumber ?: return null
                    return activity.getString(Strings.passportLabel) + " " + passport
                }
            },
            onItemSelect = { picked ->
                result.invoke(PassengersForm.PassengerItem(picked))
            },
        )
    }.build()
    popup.show()
    return popup
}
