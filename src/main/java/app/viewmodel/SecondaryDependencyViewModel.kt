/*
 * Keeps a SearchFeature in a ViewModel so it outlives configuration changes, and releases it when
 * the ViewModel is cleared.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.search5.SearchDependencies
import app.session2.SearchFeature

class SecondaryDependencyViewModel(deps: SearchDependencies) : ViewModel() {

  /**
   * Created on construction and null after onCleared, so readers must handle null.
   */
  var component: SearchFeature? = SearchFeature.create(deps)
    private set

  override fun onCleared() {
    super.onCleared()
    component = null
  }

}
