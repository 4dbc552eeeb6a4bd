package at0

import searchhistory.SearchHistoryImpl

/** ValidatorComponent's factory as Dagger would generate it (the build runs no annotation processing). */
internal object ValidatorFactoryProvider {
    fun get(): ValidatorComponent.ValidatorFactory = object : ValidatorComponent.ValidatorFactory {
        override fun create(deps: app.insurance.di.InsuranceDependencies) = object : ValidatorComponent {
            override val rules = SearchHistoryImpl(deps.component)
        }
    }
}
