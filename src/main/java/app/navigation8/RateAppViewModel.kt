/*
 * Handles the rate-app screen's actions: each one reports fromSource.code to the TextListener,
 * then closes the screen through the router; a positive rate also calls the review repository
 * function and the RateAppSettings use case.
 */
package app.navigation8

import app.callbacks.TextListener
import app.rateapp.RateAppComponent
import reviews.RateAppSettings
import app.rateapp.ui.RateAppRouter
import app.ui2.BaseViewModel
import enums.ScreenTab as FromSource

class RateAppViewModel(
    private val rateAppRouter: RateAppRouter,
    private val rateAppComponent: RateAppComponent,
    private val sendPositiveRateUseCase: RateAppSettings,
    private val rateAppAnalytics: TextListener,
    private val fromSource: FromSource
) : BaseViewModel() {

    /**
     * Takes the source tab, the only value the fragment supplies when it creates the view model.
     */
    interface ViewModelFactory {
        fun create(fromSource: FromSource): RateAppViewModel
    }

    fun onLaterClicked() {
        rateAppAnalytics.onTextRemoved(fromSource.code)
        rateAppRouter.close(fromSource).subscribe()
    }

    fun submitPositiveRate() {
        rateAppAnalytics.onTextRemoved(fromSource.code)
        rateAppComponent.getReviewRepository().invoke()
        // Only this subscription is passed to add; the router subscriptions are not.
        add(sendPositiveRateUseCase.invoke(fromSource).subscribe())
        rateAppRouter.closeAfterRate().subscribe()
    }

    fun trackScreenShown() {
        rateAppAnalytics.onTextCleared(fromSource.code)
    }
}
