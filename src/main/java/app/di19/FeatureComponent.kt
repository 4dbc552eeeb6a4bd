package app.di19

import bankcard.ui.AirPassengerUiMapper
import bankcard.ui.BankCardFragment

interface FeatureComponent {
    fun handleEvent(bankCardActivity: BankCardFragment)
    fun handleNavigation(airPassengerUiMapper: AirPassengerUiMapper)

    interface FeatureComponentBuilder {
        fun create(deps: AppDependencies): FeatureComponent
    }

    /**
     * Because the companion is named, FeatureComponent.create(deps) returns the
     * CreditCardComponent built from deps.
     */
    companion object FeatureComponentFactory {
        fun create(deps: AppDependencies): FeatureComponent {
            return CreditCardComponent.factory().create(deps)
        }
    }
}
