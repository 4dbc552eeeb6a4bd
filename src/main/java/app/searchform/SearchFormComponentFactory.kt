package app.searchform

import app.shimmer.di.ShimmerComponent

object SearchFormComponentFactory {

    /**
     * Building is delegated to ShimmerComponent.factory with the supplied dependencies.
     */
    fun create(searchFormComponentDependencies: SearchFormComponentDependencies): SearchFormComponent =
        ShimmerComponent.create(searchFormComponentDependencies)
}
