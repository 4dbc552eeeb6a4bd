/*
 * Turns seat-selection router commands into UI inside the host fragment. An Action command opens a
 * bottom sheet chosen by its key. A ScreenCommand opens a warning dialog, and the dialog's answer
 * goes back through setResult under the command's request id, which is the id SeatSelectionRouter
 * listens on. Other commands fall through to FragmentNavigator, which places the fragments from
 * createFragment into the seat selection container.
 */
package evdevia

import androidx.fragment.app.Fragment
import app.navigation6.FragmentNavigator
import app.passenger3.CalreNiaFragment
import app.res2.ResourceIds
import app.calrenia.model.CalreNiaScreenData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import logging.AppLog
import ru.zenvinex.cicerone.commands.Action
import ru.zenvinex.cicerone.commands.Command
import cymetec.createProceedWithoutSeatsDialog as createNoSeatsSelectedWarningDialog
import cymetec.createReturnToSeatsDialog as createNotAllAvailableSeatsSelectedWarningDialog
import cymetec.createSeatChangeDialog as createSeatsNotBookedWarningDialog
import evdevia.SeatSelectionRouter.Companion.NOT_ALL_SEATS_SELECTED
import evdevia.SeatSelectionRouter.Companion.NO_SEATS_SELECTED
import evdevia.SeatSelectionRouter.Companion.SEATS_MAP
import evdevia.SeatSelectionRouter.Companion.SEATS_NOT_BOOKED
import evdevia.SeatSelectionRouter.Companion.SELECTION_DETAILS
import seatselection.fragment.SeatSelectionFragment

class SeatSelectionNavigator(
  private val seatSelectionRouter: SeatSelectionRouter,
  private val host: Fragment,
  log: AppLog,
) : FragmentNavigator(host.childFragmentManager, ResourceIds.seat_selection_fragment_container, log) {

  /**
   * Messages are dropped and nothing is shown.
   */
  override fun showMessage(message: String?) {}

  override fun executeCommand(command: Command) {
    when (command) {
      is Action -> {
        val sheet = createSheetForScreen(command.key, command.data)
        // The tag carries the screen key. An unknown key, or seat-map data of the wrong type,
        // shows no sheet.
        sheet?.show(fragmentManager, "sheet:${command.key}")
      }
      is ScreenCommand -> {
        // Any other screen name gives no dialog, so no result is set for that request.
        val warningDialog = when (command.screen) {
          NOT_ALL_SEATS_SELECTED -> ::createNotAllAvailableSeatsSelectedWarningDialog
          SEATS_NOT_BOOKED -> ::createSeatsNotBookedWarningDialog
          NO_SEATS_SELECTED -> ::createNoSeatsSelectedWarningDialog
          else -> null
        }
        // The first callback answers true and the second answers false. Both report under the
        // request id the router registered.
        warningDialog?.invoke(
          host.requireContext(),
          { seatSelectionRouter.setResult(command.requestId, true) },
          { seatSelectionRouter.setResult(command.requestId, false) }
        )?.show()
      }
      else -> super.executeCommand(command)
    }
  }

  override fun createFragment(screenKey: String?, data: Any?): Fragment? {
    return when (screenKey) {
      // Needs CalreNiaScreenData; any other data gives no fragment.
      SEATS_MAP -> createSeatsMapSheet(data)
      SELECTION_DETAILS -> SeatSelectionFragment()
      else -> null
    }
  }

  /**
   * Uses the same key mapping as createFragment but returns sheets, which are shown as dialogs for
   * Action commands.
   */
  private fun createSheetForScreen(screenKey: String, data: Any?): BottomSheetDialogFragment? {
    return when (screenKey) {
      SEATS_MAP -> createSeatsMapSheet(data)
      SELECTION_DETAILS -> SeatSelectionFragment()
      else -> null
    }
  }

  /**
   * Any value that is not CalreNiaScreenData, including null, yields null instead of a cast error.
   */
  private fun createSeatsMapSheet(data: Any?): BottomSheetDialogFragment? {
    return (data as? CalreNiaScreenData)?.let { CalreNiaFragment.newInstance(it) }
  }

  /**
   * Exit is handled as one back step.
   */
  override fun exit() {
    back()
  }
}
