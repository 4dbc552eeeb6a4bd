/*
 * Turns seat-selection summaries from the interactor into one view state for the
 * additional-services step, and reports bottom-sheet opens. Each non-empty summary is written to
 * content, loading and errorShown. The mediator state merges those three sources into one
 * AdditionalServicesViewState, mapping errorShown to isSelected and loading to isEnabled. The
 * interactor subscription is handed to add.
 */
package app.meal

import additionalservices.AdditionalServicesViewState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.ext2.setIfChanged
import app.ext2.valueOrFalse
import app.navigation3.AppRouter
import app.payment3.ChooserAnalyticsEvent
import app.payment3.ChooserPresentation
import app.payment3.CrossSaleAnalytics
import app.seating.SeatSelectionSource
import app.seating.SeatsSelectionItinerarySummary
import app.text2.StringTransformer
import appinfo.AppInfo
import featureapi.FeatureApi
import io.reactivex.android.schedulers.AndroidSchedulers
import seats.SeatsStatus

class SeatSelectionPresenter(
	interactor: SeatSelectionSource,
	analytics: CrossSaleAnalytics,
	router: AppRouter,
	additionalRouter: AppRouter,
	decorator: StringTransformer,
	staticTextsComponent: FeatureApi,
	private val step2CrossSalesAnalytics: CrossSaleAnalytics,
	private val appEnvironmentRepository: AppInfo,
) : StepViewModel<SeatsSelectionItinerarySummary>(
	null,
	analytics,
	router,
	additionalRouter,
	decorator,
	staticTextsComponent,
) {
    private val stateLiveData = MediatorLiveData<AdditionalServicesViewState<SeatsSelectionItinerarySummary>>()
        .apply {
            // Starting from a non-null state lets the first copy calls in the sources produce a
            // real state rather than null.
            value = AdditionalServicesViewState()
        }

    init {
        stateLiveData.apply {
            addSource(errorShown) { isSelected ->
                setIfChanged(value?.copy(isSelected = isSelected))
                // updatePrice runs on every errorShown emission, whether or not the copied state
                // differed.
                updatePrice(isSelected, content.value?.totalPrice)
            }
            addSource(loading) { isEnabled ->
                setIfChanged(value?.copy(isEnabled = isEnabled))
            }
            // Plain assignment here re-publishes the state on every content emission, even an
            // equal one.
            addSource(content) { value = value?.copy(data = it) }
        }

        // distinctUntilChanged drops repeated equal emissions, and observeOn moves delivery to the
        // main thread, where the LiveData values are set. Empty optionals are ignored.
        val subscription = interactor.seats
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { optional ->
                optional.toNullable()?.let {
                    // The new summary is stored first, so the errorShown source prices from it.
                    content.value = it
                    // Every received summary sets loading to true, which turns into isEnabled =
                    // true through the loading source.
                    loading.value = true
                    // For example, 2 selected seats with any status other than
                    // FREE_SEATS_LEFT_NOT_SELECTED gives true, while 0 selected seats gives false
                    // whatever the status.
                    errorShown.value = it.selectedSeatsCount > 0 &&
                            it.seatSelectionStatus != SeatsStatus.FREE_SEATS_LEFT_NOT_SELECTED
                }
            }

        add(subscription)
    }

	val state: LiveData<AdditionalServicesViewState<SeatsSelectionItinerarySummary>> = stateLiveData

    override fun onContinue() {
        if (appEnvironmentRepository.isTablet) {
            TODO("No ui toggle for this addon")
        }
    }

    /**
     * The current selection is tracked as false when errorShown holds no value, and the current
     * summary is sent along before routing to the SEAT_SELECTION action.
     */
    override fun onLearnMore() {
        step2CrossSalesAnalytics.trackSeatSelectionClick(
            isSelected = errorShown.valueOrFalse(),
            summary = content.value,
            clickPlace = ChooserPresentation.BOOKING_PAGE,
            clickType = ChooserAnalyticsEvent.OPEN_BOTTOM_SHEET
        )
        step2Router.action("SEAT_SELECTION")
	}
}
