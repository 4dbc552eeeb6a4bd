/*
 * Fills MainScreenFragment's two view model providers from one MainScreenDependencies set. create
 * wraps the set, and inject assigns javax.inject.Provider lambdas. No view model exists until the
 * fragment calls get, and every get builds a fresh one.
 */
package di

import app.notifications.banner.NeedToShowNotificationBannerUseCase
import app.referral.whatsnew.MainScreenViewModel
import ru.zenvinex.mainscreen.history.SearchHistoryViewModel
import ui.mainscreen.MainScreenFragment
import javax.inject.Provider

/**
 * The search tab's component as Dagger would generate it (the build runs no annotation processing):
 * fills MainScreenFragment's view model providers from MainScreenDependencies.
 */
class MainScreenComponent private constructor(private val deps: MainScreenDependencies) {

    /**
     * Must run before the fragment reads either provider. appRouter, mainScreenAnalytics and
     * localizationFlowProvider are read from the same set for both view models.
     */
    fun inject(fragment: MainScreenFragment) = with(deps) {
        fragment.mainScreenViewModel = Provider {
            // NeedToShowNotificationBannerUseCase is not in the set: it is built here for each
            // view model from notificationPermissionStore and account, and the store is also
            // passed on its own.
            MainScreenViewModel(
                remoteAppConfiguration, bannerVisibilityAction, linkFactory, searchTargetProvider, connectivityMonitor,
                utmParamsManager, account, hotelSearchEvents, supportAnalytics, mainScreenAnalytics, appRouter,
                accountDataSource, appInfo, localizationFlowProvider, localizationSettingProvider, getBrandUseCase,
                searchSession, permissionStateAction, permissionStateSkipAction, notificationPromptSource,
                catalogRepository, catalogSource, viewCallbacks,
                NeedToShowNotificationBannerUseCase(notificationPermissionStore, account), openCounter,
                notificationPermissionStore,
            )
        }
        fragment.searchHistoryViewModelProvider = Provider {
            SearchHistoryViewModel(
                mainScreenAnalytics, searchFormStore, cityAvailabilityChecker, searchSuggestionsProvider,
                searchInteractor, searchDateFormatter, appRouter, localizationFlowProvider,
            )
        }
    }

    companion object {
        fun create(deps: MainScreenDependencies): MainScreenComponent = MainScreenComponent(deps)
    }
}
