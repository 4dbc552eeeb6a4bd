/*
 * Exposes a set of search-related services as properties: a repository, two factories, a
 * subscription presenter and a price formatter. Callers get an instance from the companion create,
 * which hands the dependencies to a factory.
 */
package app.session2

import airlines.AirlinesRepo
import app.search5.SearchDependencies
import app.search5.SearchFormViewModel
import app.format.PriceFormatter
import app.brararia.SearchSubscriptionPresenter
import app.search.intent.SearchResultsPresenter

/**
 * Exposes presenters, factories and helpers built from SearchDependencies.
 */
interface SearchFeature {
    val gateway: AirlinesRepo
    val navigation: SearchFormViewModel.Factory
    val featureApi: SearchResultsPresenter.Factory
    val router: SearchSubscriptionPresenter
    val analytics: PriceFormatter

    interface SearchFeatureFactory {
        fun createFeature(deps: SearchDependencies): SearchFeature
    }

    companion object {
        /**
         * Obtains a SearchFeatureFactory from SessionFactory.create() and builds the feature from
         * deps, so the factory lookup is repeated on each call.
         */
        fun create(deps: SearchDependencies): SearchFeature {
            return SessionFactory.create().createFeature(deps)
        }
    }
}
