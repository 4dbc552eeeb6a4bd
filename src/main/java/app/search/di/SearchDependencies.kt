/*
 * Bundles the inputs the search component is built from. SearchApiModule fills it through
 * SearchDependenciesImpl, with searchParams supplying the country-based agent name.
 */
package app.search.di

import cyrovia.base.AncillaryContract
import booster.callbacks.SearchResultsListener
import network.client.ApiClientFactory
import app.search.filters.FilterStateProvider
import logging.AppLog

interface SearchDependencies {
    val baseUrl: String
    val searchConfigProvider: FilterStateProvider
    val retrofitFactory: ApiClientFactory
    val searchRequestAnalytics: SearchResultsListener
    val log: AppLog
    val searchParams: AncillaryContract
}
