/*
 * Wraps a Cicerone Router with the booking flow's navigation actions; each method posts one
 * command that opens an activity dialog, an activity intent or a fragment screen.
 * requestTelmeRoEditor and requestCountrySelection turn a screen's result into a Maybe. Each
 * registers a result listener under a fixed key, then navigates, and passes that key to the screen
 * so it can send its result back. The lost-flight dialog and the no-argument price dialog end the
 * flow through finishChain.
 */
package app.navigation10

import app.booking.step.TravelDetailsStep
import app.dialogs2.showPassengerTypeError
import app.itinerary.validation.PassengerRule
import app.ordering.steptwo.SecondStepFragment as Step2Fragment
import app.telmero.TelmeRoActionState
import app.telmero.TelmeRoFragmentFactory
import app.telmero.TelmeRoStateScreen
import app.ui.helpers.buildFindNewFlightDialog
import app.ui.helpers.buildMessageDialog
import app.ui.helpers.buildPriceChangedDialog
import app.ui.helpers.buildPriceChangedSearchDialog
import baggage.selection.BaggageSelectorFragment
import booking.flow2.InsuranceStrings
import citizenship.CitizenSearchFragment
import citizenship.CitizenshipFragmentParams
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.github.terrakok.cicerone.androidx.FragmentScreen
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.subjects.MaybeSubject
import ru.zenvinex.itinerary.navigation.SmartScreenParams as ItineraryNavigationEvent
import navigation.ActivityDialogCommand
import navigation.LoginFragmentFactory
import navigation.FragmentCommand
import navigation.FragmentCommands
import ru.zenvinex.core.main.model.BookingToken
import ru.zenvinex.core.main.model.Country
import prirera.PrireRaFragment
import launcher.WebViewLauncher

class AuthNavigator(private val router: Router,
                    private val loginFragmentFactory: LoginFragmentFactory,
                    private val webViewLauncher: WebViewLauncher) {

    /**
     * Shows the dialog from buildFindNewFlightDialog. Its callback leaves the booking flow
     * through router.finishChain(), from step 2 as well (opened while the seats are reserved).
     */
    fun showMainScreen() = router.navigateTo(ActivityDialogCommand.create { activity ->
        activity.buildFindNewFlightDialog { router.finishChain() }
    })

    /**
     * showPassengerTypeError returns a nullable value; the !! asserts it is non-null before the
     * dialog command receives it.
     */
    fun showPassengerGroupError(rule: PassengerRule) = router.navigateTo(ActivityDialogCommand.create { activity -> activity.showPassengerTypeError(rule)!! })

    fun showLoginFragment() = router.navigateTo(FragmentCommands.loginFragmentCommand(loginFragmentFactory))
    fun openWebView() = router.navigateTo(ActivityScreen { context -> webViewLauncher.createIntent(318) })

    fun showPriceChangeDialog(oldPriceText: String, newPriceText: String, continueAction: () -> Unit) =
            router.navigateTo(ActivityDialogCommand.create { activity ->
                activity.buildPriceChangedDialog(oldPriceText, newPriceText, continueAction)
            })

    /**
     * continueAction and newSearchAction are passed to buildPriceChangedSearchDialog in the
     * reverse of this method's parameter order, so the builder's own parameter order decides which
     * action each button runs.
     */
    fun showPriceChangeWithSearchDialog(oldPriceText: String, newPriceText: String, newSearchAction: () -> Unit, continueAction: () -> Unit) =
            router.navigateTo(ActivityDialogCommand.create { activity ->
                activity.buildPriceChangedSearchDialog(oldPriceText, newPriceText, continueAction, newSearchAction)
            })

    /**
     * The listener is set before navigating, so a result the editor sends is not missed. A
     * TelmeRoActionState result completes the Maybe with that value, and any other result
     * completes it empty. If no result is ever sent, the Maybe never terminates.
     */
    fun requestTelmeRoEditor(state: TelmeRoActionState): Maybe<TelmeRoActionState> {
        val subject = MaybeSubject.create<TelmeRoActionState>()

        // The same key goes into TelmeRoStateScreen, so the editor can send its result under it.
        val key = "telmeRoEditorRequestID"

        router.setResultListener(key) { result ->
            when (result) {
                is TelmeRoActionState -> subject.onSuccess(result)
                else -> subject.onComplete()
            }
        }

        router.navigateTo(FragmentScreen { _ -> TelmeRoFragmentFactory.createFragment(TelmeRoStateScreen(key, state)) })

        return subject
    }

    /**
     * Works like requestTelmeRoEditor: a Country result completes the Maybe with that value, and
     * anything else completes it empty. bookingToken reaches the search screen wrapped in
     * BookingToken.
     */
    fun requestCountrySelection(bookingToken: String): Maybe<Country> {
        val subject = MaybeSubject.create<Country>()

        val requestID = "countrySelectionRequestID"

        // The listener is registered before navigateTo, so the country screen's result always
        // finds it.
        router.setResultListener(requestID) { result ->
            when (result) {
                is Country -> subject.onSuccess(result )
                else -> subject.onComplete()
            }
        }

        router.navigateTo(FragmentCommand.create { _ -> CitizenSearchFragment.newInstance(CitizenshipFragmentParams(requestID, BookingToken(bookingToken))) } )

        return subject
    }

    fun showDaScreen(param: TravelDetailsStep) = router.navigateTo(FragmentCommand.create { fm ->
        BaggageSelectorFragment.newInstance(param) }
    )

    fun navigateBack() = router.exit()

    /**
     * Pushes a new SecondStepFragment as a regular FragmentScreen.
     */
    fun showDialogFragment() = router.navigateTo(FragmentScreen { fm -> Step2Fragment() } )

    /**
     * This overload takes no prices: it shows InsuranceStrings.dialogMessage, and its callback
     * ends the whole chain rather than going back one screen.
     */
    fun showPriceChangeDialog() = router.navigateTo(ActivityDialogCommand.create { activity -> activity.buildMessageDialog({
        router.finishChain()
    }, InsuranceStrings.dialogMessage) })



    /**
     * Every event opens PrireRaFragment with that event.
     */
    fun showCountrySelection(selection: ItineraryNavigationEvent) =
            router.navigateTo(FragmentCommand.create { fm ->
                when (selection) {
                    else -> PrireRaFragment.create(selection)
                }
            }
            )

}
