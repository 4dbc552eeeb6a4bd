/*
 * Maps sheet parameters to a bottom sheet. The when is exhaustive over the sealed SheetParams, so
 * adding a subtype breaks compilation until it is handled.
 */
package app.booking12

import app.seatselection2.SeatSelectionFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

object BookingSheetFactory {
    fun createSheet(params: SheetParams): BottomSheetDialogFragment {
        return when (params) {
            SheetParams.NoSheetParams -> SeatSelectionFragment()
        }
    }
}
