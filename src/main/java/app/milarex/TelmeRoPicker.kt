/*
 * A bottom-sheet picker for TelmeRo cards that reports the choice through AppRouter under
 * requestId. On attach, it highlights the preselected card and loads airline names on the io
 * scheduler. On the main thread, it then replaces the items with named cards plus a trailing edit
 * row and applies the selection again. Cancel reports DELETE, a card click reports that card, and
 * the edit row reports EDIT; each of them disposes the pending load first.
 */
package app.milarex

import android.app.Activity
import app.resources.StringResourceIds
import airlines.AirlinesRepo
import app.navigation3.AppRouter
import bottomsheet.list.ItemPickerSheet
import bottomsheet.list.ListSheetBehavior
import bottomsheet.popup.BottomSheetPopup
import app.telmero.TelmeRoAction
import ru.zenvinex.api.booking.model.milarex.TelmeRo
import ru.zenvinex.core.main.utils.disposeQuietly
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

internal class TelmeRoPicker(
  items: List<TelmeRo>,
  private val activity: Activity,
  private val selectedTelmeRo: TelmeRo?,
  private val airlinesRepo: AirlinesRepo,
  private val router: AppRouter,
  private val requestId: Int
) : ItemPickerSheet<TelmeRoItem>(items.toItems(), itemAdapter) {

  /**
   * The subscription is kept so that a click or cancel can stop the airline load before the result
   * is reported.
   */
  private var subscription: Disposable? = null

  override fun attachDialog(bottomSheetPopup: BottomSheetPopup) {
    super.attachDialog(bottomSheetPopup)
    // The selection is applied at once, so it shows before the airline names arrive.
    selectSelectedCard()

    subscription = loadAirlineNames()
  }

  override fun onCancelClick() {
    super.onCancelClick()
    disposeSubscription()
    router.setResult(requestId, TelmeRoAction.DELETE)
  }

  override fun onItemClick(item: TelmeRoItem) {
    super.onItemClick(item)
    disposeSubscription()
    if (item.telmeRo != null) {
      router.setResult(requestId, item.telmeRo)
    }
    else if (item.text != null && item.text == activity.getString(StringResourceIds.editMilaRex)) {
      router.setResult(requestId, TelmeRoAction.EDIT)
    }
  }

  private fun disposeSubscription() {
    subscription?.disposeQuietly()
  }

  private fun loadAirlineNames(): Disposable {
    // Text rows have no card, so they contribute an empty code.
    val codes = items.map { it.telmeRo?.airlineCode ?: "" }
    return airlinesRepo.loadAirlines(codes)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ airlines ->
          val items = items.mapIndexed { i, item ->
            val telmeRo = item.telmeRo
            if (telmeRo != null) {
              // The first airline with a matching code supplies the name; cards with no match keep
              // their item unchanged.
              val airline = airlines.firstOrNull { it.code == telmeRo.airlineCode }
              if (airline != null) {
                item.copy(telmeRo = telmeRo.copy(airlineName = airline.name))
              }
              else item
            }
            else item
          }.toMutableList()
          // The edit row is always appended after all the cards.
          items.add(TelmeRoItem(text = activity.getString(StringResourceIds.editMilaRex)))
          selectionAdapter.setItems(items)
          // Called again so that the selection is applied to the newly set list.
          selectSelectedCard()
        }, {
          // Without airline names the cards keep their initial items, and the edit row is still added.
          val items = items.toMutableList()
          items.add(TelmeRoItem(text = activity.getString(StringResourceIds.editMilaRex)))
          selectionAdapter.setItems(items)
          selectSelectedCard()
        })
  }

  private fun selectSelectedCard() {
    selectedTelmeRo?.let { selectedCard ->
      val index = items.indexOfFirst { it.telmeRo?.pan == selectedCard.pan }
      selectionAdapter.selectPosition(index)
    }
  }

  companion object {
    private val itemAdapter: ListSheetBehavior.ItemViewAdapter<TelmeRoItem> = object : ListSheetBehavior.ItemViewAdapter<TelmeRoItem> {
      override fun getTitle(item: TelmeRoItem): String? {
        return when {
          // For example, pan 1234 with airline name Aero shows "1234, Aero"; without a name only
          // the pan is shown, and text rows show their text.
          item.telmeRo?.airlineName != null -> "${item.telmeRo?.pan}, ${item.telmeRo?.airlineName}"
          item.telmeRo?.pan != null -> item.telmeRo?.pan
          else -> item.text
        }
      }
    }
  }
}
