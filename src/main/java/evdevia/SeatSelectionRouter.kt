/*
 * Drives seat-selection navigation and answers SelectionListener queries by asking the user. A
 * selection change opens the seat map with CalreNiaScreenData, built from the free-seats flag and
 * the target converted to a route. Each of the three state properties opens its own warning
 * screen. It returns a new Maybe on every read, and that Maybe emits the user's boolean answer.
 * Nothing is dispatched until the Maybe is subscribed.
 */
package evdevia

import app.analytics8.AnalyticsService
import app.callback.ResultCallback
import app.navigation4.BaseRouter
import app.search.IntBounds
import app.search.SelectionListener
import app.calrenia.model.CalreNiaScreenData
import app.convert.toRoute
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers

class SeatSelectionRouter(
  analytics: AnalyticsService
) : BaseRouter(analytics), SelectionListener {

  fun showSelectionDetails() {
    navigateTo(SELECTION_DETAILS)
  }

  override fun onSelectionChanged(selectedTarget: IntBounds, requiredFreeSeats: Boolean) {
    navigateTo(SEATS_MAP, CalreNiaScreenData(requiredFreeSeats, selectedTarget.toRoute()))
  }

  override val selectedState: Maybe<Boolean> get() {
    return subscribeScreenResult(SEATS_NOT_BOOKED)
  }

  override val enabledState: Maybe<Boolean> get() {
    return subscribeScreenResult(NO_SEATS_SELECTED)
  }

  override val visibleState: Maybe<Boolean> get() {
    return subscribeScreenResult(NOT_ALL_SEATS_SELECTED)
  }

  // Opens the warning screen and emits the user's answer; the screen name's hash is the request id.
  private fun subscribeScreenResult(screen: String): Maybe<Boolean> {
    val router = this
    // The listener is registered before the command is dispatched, so the answer has a receiver
    // when it arrives.
    return Maybe.create<Boolean> {
      // One screen name always gives the same id, so concurrent requests for the same screen share
      // it.
      val ref = screen.hashCode()
      router.registerResultListener(ref, object : ResultCallback<Any?> {
        override fun onResult(t: Any?) {
          // A null or non-Boolean result fails this cast.
          it.onSuccess(t as Boolean)
        }
      })
      // Disposing the subscription cancels the pending result listener.
      it.setCancellable { router.cancelResult(ref) }
      router.dispatchCommands(ScreenCommand(ref, screen))
    }.subscribeOn(AndroidSchedulers.mainThread())
  }

  /**
   * The first three keys name warning dialogs and the last two name the seat map and details
   * screens. SeatSelectionNavigator matches on these same values.
   */
  companion object {
    const val SEATS_NOT_BOOKED = "SEATS_NOT_BOOKED"
    const val NOT_ALL_SEATS_SELECTED = "NOT_ALL_SEATS_SELECTED"
    const val NO_SEATS_SELECTED = "NO_SEATS_SELECTED"

    const val SEATS_MAP = "SEATS_MAP"
    const val SELECTION_DETAILS = "SELECTION_DETAILS"
  }
}
