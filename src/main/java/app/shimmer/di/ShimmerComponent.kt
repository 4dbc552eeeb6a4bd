/*
 * Builds a SearchFormComponent through ShimmerComponent.create, which forwards to a factory
 * fetched once from ShimmerFactoryProvider when the companion object is first initialized.
 */
package app.shimmer.di

import app.searchform.SearchFormComponent
import app.searchform.SearchFormComponentDependencies

interface ShimmerComponent : SearchFormComponent {
  fun interface Factory {
    fun create(deps: SearchFormComponentDependencies): SearchFormComponent
  }

  companion object : Factory {
    private val delegate = ShimmerFactoryProvider.provide()

    override fun create(deps: SearchFormComponentDependencies) = delegate.create(deps)
  }
}
