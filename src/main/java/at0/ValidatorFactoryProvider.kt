package at0

import app.insurance.di.InsuranceDependencies
import searchhistory.SearchHistory
import searchhistory.SearchHistoryImpl

/**
 * The factory ValidatorComponent's companion forwards to, as Dagger would generate it (the build
 * runs no annotation processing): the search history over the repository the dependencies give.
 */
internal object ValidatorFactoryProvider {
    fun get(): ValidatorComponent.ValidatorFactory = object : ValidatorComponent.ValidatorFactory {
        override fun create(deps: InsuranceDependencies): ValidatorComponent = object : ValidatorComponent {
            override val rules: SearchHistory = SearchHistoryImpl(deps.component)
        }
    }
}
