/*
 * Handles step-two navigation for session expiry, seat purchase errors and country entry rules. It
 * routes through mainRouter and step2Router and delegates RxSubscriptionManager to the injected
 * instance.
 */
package bonus2

import common.RxSubscriptionManager
import java.util.concurrent.TimeUnit
import app.navigation3.AppRouter
import ru.zenvinex.core.error.ApiException
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.Single

class Step2Navigator(
    private val mainRouter: AppRouter,
    private val step2Router: AppRouter,
    private val rxSubscriptionManager: RxSubscriptionManager
) : RxSubscriptionManager by rxSubscriptionManager {

    /**
     * Every error navigates back, and only SearchSessionExpiredException also schedules finishFlow
     * on mainRouter 50 ms later.
     */
    fun handleSearchSessionExpired(e: Throwable) {
        mainRouter.back()
        if (e is ApiException.SearchSessionExpiredException) {
            // Finish the flow after a short delay on the main thread
            val single = Single.just(true)
                .delay(50, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            single.subscribeBy { mainRouter.finishFlow() }
                .add()
        }
    }

    fun handleSeatsBuyError() {
        // The lambda opens SEAT_SELECTION on step2Router only for a true result observed under
        // SEATS_SELECTION_BUY_ERROR, and false leaves navigation unchanged.
        mainRouter
            .observeResult(
                "SEATS_SELECTION_BUY_ERROR"
            )
            .K { shouldReloadSeatSelection ->
                if (shouldReloadSeatSelection) {
                    step2Router.openScreen("SEAT_SELECTION")
                }
            }
            .add()
    }

    fun showCountriesRules(isAltContent: Boolean) {
        // A true isAltContent picks the _RU link constant, otherwise the _EN one, and the chosen
        // link goes to the COUNTRIES_RULES screen.
        val url = if (isAltContent) COUNTRIES_RULES_LINK_RU else COUNTRIES_RULES_LINK_EN
        mainRouter.navigateTo("COUNTRIES_RULES", url)
    }

    companion object {

        private const val COUNTRIES_RULES_LINK_EN = "https://www.iatatravelcentre.com/world.php"

        private const val COUNTRIES_RULES_LINK_RU = "https://blog.travel.example/pravila-vezda21/"
    }
}
