/*
 * Builds AppComponent by hand. Its one injection target is MainScreenComposeFragment, which gets a
 * Provider that assembles a new MainScreenPresenter, with its SearchFormPresenter and use cases,
 * from AppDependencies on each get(). Nothing is cached between calls, so two get() calls give two
 * presenter graphs that share only what AppDependencies' properties hand back.
 */
package app.di15

import app.mainscreen.MainScreenPresenter
import app.search.dispatch.DepartureDispatcher
import app.search.dispatch.ResetSearchFormDispatcher
import app.search.dispatch.SearchFormStateMapper
import app.search.dispatch.SearchQueryDispatcher
import app.search.dispatch.SearchStartUseCase
import app.search.dispatch.TravelLocationDispatcher
import app.search7.SearchInteractor
import app.search7.SearchSuggestionsProvider
import mainscreen.ui.MainScreenComposeFragment
import navigation2.ScreenNavigator
import search.form.presenter.SearchFormPresenter
import usecase.IsMainScreenAnimationEnabledUseCase
import usecase.IsShowStaticSloganUseCase
import usecase.IsUseOnlyAviaTextsUseCase

/** AppComponent as Dagger would generate it (the build runs no annotation processing). */
internal object DaggerAppComponent {
    fun factory(): AppComponent.ComponentBuilder = object : AppComponent.ComponentBuilder {
        override fun build(dependencies: AppDependencies): AppComponent = object : AppComponent {
            override fun inject(mainScreenComposeFragment: MainScreenComposeFragment) {
                // requireContext throws if the fragment is not attached, so inject must run after
                // attachment; the application context is captured once here and reused by every
                // presenter the Provider builds.
                val context = mainScreenComposeFragment.requireContext().applicationContext
                mainScreenComposeFragment.mainScreenViewModel = javax.inject.Provider { presenter(dependencies, context) }
            }
        }
    }

    private fun presenter(deps: AppDependencies, context: android.content.Context): MainScreenPresenter = with(deps) {
        // One SearchFormStateMapper is made per presenter and passed both to SearchFormPresenter
        // and to its SearchStartUseCase, so both work on the same instance.
        val formState = SearchFormStateMapper(pricing, journeyStore)
        // routing and localizationFlowProvider go both to SearchFormPresenter and to
        // MainScreenPresenter itself.
        MainScreenPresenter(
            SearchFormPresenter(
                formState,
                SearchStartUseCase(networkState, formState, payments, booking, dataSource, search, localizationSettingProvider),
                TravelLocationDispatcher(pricing),
                ResetSearchFormDispatcher(pricing),
                DepartureDispatcher(pricing),
                SearchQueryDispatcher(pricing),
                exchange,
                localizationFlowProvider,
                routing,
                network,
                calreNo,
            ),
            routing,
            SearchInteractor(pricing, payments, auth, localizationSettingProvider, ticketing),
            ScreenNavigator(wallet),
            cache,
            userSession,
            journeyApi,
            tracking,
            IsMainScreenAnimationEnabledUseCase(context),
            IsUseOnlyAviaTextsUseCase(network),
            IsShowStaticSloganUseCase(network),
            SearchSuggestionsProvider(booking, journeyStore),
            localizationFlowProvider,
        )
    }
}
