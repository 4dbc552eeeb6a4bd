/*
 * Adds a factory on SearchApi's companion that builds the API through SearchComponent.create from
 * the given dependencies.
 */
package app.search.di

import ru.zenvinex.api_impl.search_legacy.SearchApi
import component.SearchComponent

fun SearchApi.Companion.createSearchDependencies(deps: SearchDependencies): SearchApi =
    SearchComponent.create(deps)
