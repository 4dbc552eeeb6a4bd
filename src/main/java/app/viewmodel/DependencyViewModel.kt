/*
 * Keeps a ScreenComponent in a ViewModel so it outlives configuration changes, and releases it
 * when the ViewModel is cleared.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import search.filters.component.ScreenComponent
import search.filters.component.ScreenDependencies

class DependencyViewModel(deps: ScreenDependencies) : ViewModel() {

  /**
   * Created as soon as the ViewModel is built and null after onCleared, so readers must handle
   * null.
   */
  var component: ScreenComponent? = ScreenComponent.create(deps)
    private set

  override fun onCleared() {
    super.onCleared()
    component = null
  }
}
