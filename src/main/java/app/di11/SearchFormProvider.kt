/*
 * Builds the search form component by handing the dependencies to
 * SearchFormComponentFactory.create, then reads two collaborators from a component:
 * getSearchFormFiller returns its getSearchFormDependencies result and getSearchFormStore its
 * getDocumentsFeature result.
 */
package app.di11

import search3.SearchQueryUseCase
import search.form.SearchFormStore
import app.searchform.SearchFormComponent
import app.searchform.SearchFormComponentDependencies
import app.searchform.SearchFormComponentFactory

interface SearchFormProvider {
    companion object {
        @JvmStatic
        fun buildSearchFormComponent(deps: SearchFormComponentDependencies): SearchFormComponent {
            return SearchFormComponentFactory.create(deps)
        }

        @JvmStatic
        fun getSearchFormFiller(searchFormComponent: SearchFormComponent): SearchQueryUseCase {
            return searchFormComponent.getSearchFormDependencies()
        }

        @JvmStatic
        fun getSearchFormStore(searchFormComponent: SearchFormComponent): SearchFormStore {
            return searchFormComponent.getDocumentsFeature()
        }
    }
}
