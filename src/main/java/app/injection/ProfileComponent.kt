package app.injection

import app.account3.AccountPresenter
import app.profile.main.ProfileFragment
import javax.inject.Provider

/**
 * The profile tab's component as Dagger would generate it (the build runs no annotation processing):
 * fills ProfileFragment's members from ProfileDependencies.
 */
class ProfileComponent private constructor(private val deps: ProfileDependencies) {

    fun inject(fragment: ProfileFragment) = with(deps) {
        fragment.profileViewModelProvider = Provider {
            AccountPresenter(
                account, vipAnalytics, accountAnalytics, mainScreenAnalytics, supportAnalytics, braraRiaInteractor,
                connectivityMonitor, configRepo, localizationSettingProvider, localizationFlowProvider, appRouter,
                accountDataSource,
            )
        }
        fragment.appEnvironmentRepository = appInfo
        fragment.getLocalizationStateUseCase = localizationSettingProvider
    }

    companion object {
        fun create(deps: ProfileDependencies): ProfileComponent = ProfileComponent(deps)
    }
}
