/*
 * Gives access to rules through a component; the companion acts as the factory, forwarding create
 * to a delegate obtained once from ValidatorFactoryProvider when the companion initializes.
 */
package at0

import app.insurance.di.InsuranceDependencies
import searchhistory.SearchHistory

interface ValidatorComponent {
    val rules: SearchHistory

    interface ValidatorFactory {
        fun create(deps: InsuranceDependencies): ValidatorComponent
    }

    companion object : ValidatorFactory {
        private val delegate: ValidatorFactory = ValidatorFactoryProvider.get()

        override fun create(deps: InsuranceDependencies): ValidatorComponent {
            return delegate.create(deps)
        }
    }
}
