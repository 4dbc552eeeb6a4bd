package app.injection4

import bonus.history.BonusHistoryFragment
import bonus3.BonusLogViewModel
import javax.inject.Provider

/**
 * PriceComponent as Dagger would generate it (the build runs no annotation processing): the bonus
 * history screen gets its router and view model from PriceDependencies.
 */
internal object DaggerPriceComponent {

    fun factory(): PriceComponent.PriceComponentFactory =
        object : PriceComponent.PriceComponentFactory {
            override fun create(deps: PriceDependencies): PriceComponent = Component(deps)
        }

    private class Component(private val deps: PriceDependencies) : PriceComponent {

        override fun inject(fragment: BonusHistoryFragment) {
            fragment.router = deps.getParentRouter()
            fragment.bonusHistoryViewModelProvider = Provider {
                BonusLogViewModel(deps.getAccount(), deps.getParentRouter(), deps.getUserPrefs())
            }
        }
    }
}
