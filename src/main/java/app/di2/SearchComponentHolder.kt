/*
 * ViewModel holding a SearchComponent that is built at construction and released to null in
 * onCleared.
 */
package app.di2

import androidx.lifecycle.ViewModel

class SearchComponentHolder(deps: SearchDependencies) : ViewModel() {

    var component: SearchComponent? = SearchComponent.create(deps)
        private set

    override fun onCleared() {

        component = null
    }
}
