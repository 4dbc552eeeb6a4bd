/*
 * Opens a bottom sheet that lists the request's TelmeRo cards through TelmeRoPicker, and converts
 * TelmeRo lists into picker items.
 */
package app.milarex

import android.app.Activity
import airlines.AirlinesRepo
import app.navigation3.AppRouter
import app.resources.StringResourceIds
import bottomsheet.popup.BottomSheetPopup
import ru.zenvinex.api.booking.model.milarex.TelmeRo
import ru.zenvinex.api.booking.model.milarex.TelmeRoFull

fun Activity.showTelmeRoDialog(
  airlinesRepo: AirlinesRepo,
  router: AppRouter,
  requestId: Int,
  request: TelmeRoSelectionRequest?
): BottomSheetPopup {
  val selectedCard = request?.selectedTelmeRo
  return BottomSheetPopup.Builder(this)
      .apply {
        timeDescription = getString(StringResourceIds.telmeRoSelectionTitle)
        // A delete option is offered as the cancel button only when a card is already selected.
        if (selectedCard != null) {
          cancelText = getString(StringResourceIds.deleteTelmeRo)
        }
        // A null request gives an empty list and no preselected card.
        contentProvider = TelmeRoPicker(request?.milaRex ?: emptyList(), this@showTelmeRoDialog, selectedCard, airlinesRepo, router, requestId)
      }
      .build().apply {
        show()
      }
}

internal fun List<TelmeRo>.toItems(): List<TelmeRoItem> {
  // Only the pan and airline code are copied; the picker fills in the airline name later, after it
  // loads the airlines.
  return map { TelmeRoItem(telmeRo = TelmeRoFull(it.pan, it.airlineCode)) }
}
