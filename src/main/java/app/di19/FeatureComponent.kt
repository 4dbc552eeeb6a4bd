/*
 * Declares the injection entry points for the bank-card fragment and presenter. The companion
 * factory builds the component from AppDependencies by delegating to CreditCardComponent's
 * factory.
 */
package app.di19

import bankcard.ui.CardPresenter
import bankcard.ui.BankCardFragment

interface FeatureComponent {
    fun injectCardView(handler: BankCardFragment)
    fun injectCardPresenter(handler: CardPresenter)

    interface FeatureComponentBuilder {
        fun create(deps: AppDependencies): FeatureComponent
    }

    companion object FeatureComponentFactory {
        fun create(deps: AppDependencies): FeatureComponent {
            return CreditCardComponent.factory().create(deps)
        }
    }
}
