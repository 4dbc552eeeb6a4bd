/*
 * Each create call returns a new component over the given SearchDependencies. Its inject copies
 * the app configuration, localization provider and price formatter onto BonusFragment, and gives
 * the fragment a provider of its view model.
 */
package app.injection4

import app.bonus.main.BonusFragment
import bonus.viewmodel.BonusViewModel
import javax.inject.Provider

/** SearchComponent as Dagger would generate it (the build runs no annotation processing). */
internal object DaggerSearchComponent {
    fun factory(): SearchComponent.SearchComponentFactory = object : SearchComponent.SearchComponentFactory {
        override fun create(deps: SearchDependencies): SearchComponent = object : SearchComponent {
            override fun inject(fragment: BonusFragment) {
                fragment.appConfigurationRepo = deps.getAppConfiguration()
                fragment.getLocalizationStateUseCase = deps.getLocalizationSettingProvider()
                fragment.currencyTool = deps.getPriceFormatter()
                // Every get builds a new BonusViewModel and reads the five dependencies at that
                // moment, not at inject time.
                fragment.bonusViewModelProvider = Provider {
                    BonusViewModel(deps.getAccount(), deps.getAnalyticsService(), deps.getNetworkState(), deps.getParentRouter(), deps.getLocalizationSettingProvider())
                }
            }
        }
    }
}
