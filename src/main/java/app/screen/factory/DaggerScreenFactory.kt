/*
 * Builds seat selection view models from Dependencies; attach gives SeatSelectionFragment a
 * provider of them and a currency tool.
 */
package app.screen.factory

import app.booking.seats.SeatSelectionViewModel
import app.seating.SeatProductsProvider
import app.seating.SeatSelectionSegmentsRepository
import javax.inject.Provider
import seatselection.fragment.SeatSelectionFragment
import seatselection2.SegmentItemMapper
import app.seating.SeatSelectionViewModel as SeatSelectionInquiry
import app.seatselection.presentation.SeatSelectionViewModel as TargetsStore

/**
 * ScreenFactory as Dagger would generate it: the seat selection details screen's objects, built from Dependencies.
 */
internal class DaggerScreenFactory private constructor(private val dependencies: Dependencies) : ScreenFactory {

    /**
     * One store per factory, made on first use (Kotlin's default lazy is synchronized) and passed
     * both to segmentsRepository and to each view model's SeatSelectionInquiry, so all view models
     * from this factory share it.
     */
    private val targetsStore by lazy { TargetsStore(dependencies.getSearchRepository()) }

    private val segmentsRepository by lazy {
        SeatSelectionSegmentsRepository(dependencies.getStorage(), targetsStore, dependencies.getSearchRepository())
    }

    /**
     * Each call builds a new view model with a new SeatProductsProvider, SegmentItemMapper and
     * SeatSelectionInquiry, while the store and segmentsRepository are shared.
     */
    private fun seatSelectionViewModel() = SeatSelectionViewModel(
        dependencies.getAuthProvider(),
        dependencies.getRouteResolver(),
        SeatProductsProvider(dependencies.getStorage()),
        dependencies.getLocaleProvider(),
        dependencies.getDateRepository(),
        SegmentItemMapper(dependencies.getPriceFormatter(), dependencies.getAppConfig()),
        dependencies.getTrackingService(),
        SeatSelectionInquiry(dependencies.getStorage(), targetsStore),
        segmentsRepository,
        dependencies.getPriceFormatter2(),
    )

    override fun attach(screen: SeatSelectionFragment) {
        // Nothing is built during attach; each get() on this provider makes a fresh view model.
        screen.viewModelProvider = Provider { seatSelectionViewModel() }
        screen.currencyTool = dependencies.getPriceFormatter()
    }

    private class Builder : ScreenFactory.Builder {
        override fun build(dependencies: Dependencies): ScreenFactory = DaggerScreenFactory(dependencies)
    }

    companion object {
        fun builder(): ScreenFactory.Builder = Builder()
    }
}
