package app.injection4

import app.account.presentation.AccountBonusViewModel
import app.bonus.ui.BonusHowToFragment

/**
 * OrderComponent as Dagger would generate it (the build runs no annotation processing): the bonus
 * how-to screen gets its view model, built once on first get, from OrderDependencies.
 */
internal object DaggerOrderComponent {

    fun factory(): OrderComponent.OrderComponentFactory =
        object : OrderComponent.OrderComponentFactory {
            override fun create(deps: OrderDependencies): OrderComponent = Component(deps)
        }

    private class Component(private val deps: OrderDependencies) : OrderComponent {

        override fun inject(fragment: BonusHowToFragment) {
            val viewModel = lazy {
                AccountBonusViewModel(
                    deps.getAccount(),
                    deps.getLinkFactory(),
                    deps.getParentRouter(),
                    deps.getUserPrefs(),
                    deps.getLocalizationSettingProvider(),
                )
            }
            fragment.bonusHowToViewModelProvider = dagger.Lazy { viewModel.value }
        }
    }
}
