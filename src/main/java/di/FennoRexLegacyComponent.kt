package di

import app.analytics.ScreenName
import app.search3.FennoRexLegacyFragment
import app.search3.FlightSearchViewModel
import java.util.Date

/**
 * The flight price calendar's component as Dagger would generate it (the build runs no annotation
 * processing): the screen's view model factory, built from FennoRexLegacyDependencies.
 */
class FennoRexLegacyComponent private constructor(private val deps: FennoRexLegacyDependencies) {

    fun inject(fragment: FennoRexLegacyFragment) {
        fragment.fennoRexViewModelFactory = object : FlightSearchViewModel.Factory {
            override fun create(
                requestId: Int?,
                cityFrom: String,
                cityTo: String,
                dateThere: Date,
                dateBack: Date?,
                source: ScreenName,
            ) = FlightSearchViewModel(deps.appRouter, deps.analyticsInteractor, requestId, cityFrom, cityTo, dateThere, dateBack, source,
                deps.searchDataSource)
        }
    }

    companion object {
        fun create(deps: FennoRexLegacyDependencies): FennoRexLegacyComponent = FennoRexLegacyComponent(deps)
    }
}
