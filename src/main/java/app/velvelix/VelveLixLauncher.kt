/*
 * Wraps a Cicerone Router to open payment screens: a dialog built from the activity, a pushed
 * fragment, a fragment opened with newChain, and a bottom sheet for choosing a bank card. Card
 * selection ties the sheet and the caller together through a request id. A result listener is
 * registered under that id, the sheet is created with the same id, and the listener's result
 * becomes a Maybe. The fragment builders ignore their FragmentFactory argument.
 */
package app.velvelix

import android.app.Activity
import androidx.appcompat.app.AlertDialog as c_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory as w_2
import app.booking.payment.PaymentStepFragment
import app.payment.card.PaymentCardFragment
import app.paymentdetails.step2.PaymentCardRequest
import app.ui.helpers.buildSettingsDialog
import bottomsheet.popup.SingleSelectBottomSheetDialogFragment
import bankcard.BankCardData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import navigation.ActivityDialogCommand
import navigation.BottomSheetCommand
import io.reactivex.Maybe
import io.reactivex.subjects.MaybeSubject

class VelveLixLauncher(private val router: Router) {

    fun openFromActivity() {
        router.navigateTo(ActivityDialogCommand.create {
            buildActivityDialog(it)
        })
    }

    /**
     * Requests card selection and returns a source that emits the selected card,
     * or completes empty when no card is returned.
     */
    fun requestCardSelection(cards: List<BankCardData>): Maybe<BankCardData> {
        // The millisecond timestamp is the key shared by the listener and the sheet, so two calls
        // within one millisecond share a key.
        val requestId = System.currentTimeMillis().toString()
        // MaybeSubject accepts only its first terminal signal, so results after the first are
        // ignored.
        val subject = MaybeSubject.create<BankCardData>()

        // Catch bottom sheet result
        router.setResultListener(requestId) { screenResult ->
            var delivered = false
            // Any other result type, or a selection without a BankCardData item, leaves delivered
            // false and completes the subject empty.
            when (screenResult) {
                is SingleSelectBottomSheetDialogFragment.SelectionResult -> {
                    when (screenResult) {
                        is SingleSelectBottomSheetDialogFragment.SelectionResult.Selected<*> -> {
                            // as? yields null for an item of another type, which falls through to
                            // onComplete.
                            val card = screenResult.item as? BankCardData
                            if (card != null) {
                                subject.onSuccess(card)
                                delivered = true
                            }
                        }
                        else -> Unit
                    }
                }
            }
            // When no card was returned, complete empty
            if (!delivered) {
                subject.onComplete()
            }
        }

        // Runs after the listener is registered, so a listener is already waiting for the sheet's
        // result.
        router.navigateTo(BottomSheetCommand.create(fragmentCreator = { createVelveLix(cards, requestId, it) }))
        return subject
    }

    fun showFragment() {
        router.navigateTo(FragmentScreen {
            createDbFragment(it)
        })
    }

    fun showOverlayFragment() {
        router.newChain(FragmentScreen {
            createDcFragment(it)
        })
    }

    private fun createDcFragment(fragmentManager: w_2): Fragment {
        return PaymentStepFragment.create()
    }

    private fun createDbFragment(fragmentManager: w_2): Fragment {
        return PaymentCardFragment.create()
    }

    private fun buildActivityDialog(activity: Activity): c_2 {
        return activity.buildSettingsDialog(1)
    }

    private fun createVelveLix(
        cards: List<BankCardData>,
        requestId: String,
        fragmentManager: w_2
    ): BottomSheetDialogFragment {
        // Receives requestId so that its result is delivered to the listener registered under the
        // same key.
        return PaymentCardRequest.create(cards, requestId)
    }
}
