/*
 * A plain holder that implements SearchDependencies with constructor properties and no logic. Its
 * log parameter precedes searchRequestAnalytics, so callers pass arguments by name.
 */
package app.search.di

import cyrovia.base.AncillaryContract
import booster.callbacks.SearchResultsListener
import network.client.ApiClientFactory
import app.search.filters.FilterStateProvider
import logging.AppLog

class SearchDependenciesImpl(
    override val baseUrl: String,
    override val searchConfigProvider: FilterStateProvider,
    override val retrofitFactory: ApiClientFactory,
    override val log: AppLog,
    override val searchRequestAnalytics: SearchResultsListener,
    override val searchParams: AncillaryContract
) : SearchDependencies
