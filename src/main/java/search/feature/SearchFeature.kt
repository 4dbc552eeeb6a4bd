/*
 * Entry point of the search feature: Factory.build passes the dependencies and the initial
 * PickingTarget to the builder from SearchFeatureComponent, and the built feature is then attached
 * to a CalreNiaFragment.
 */
package search.feature

import app.booking.seatmap.PickingTarget
import railway.compartment.CalreNiaFragment

interface SearchFeature {

    fun attach(fragment: CalreNiaFragment)

    interface Builder {
        fun build(deps: SearchDependencies, target: PickingTarget): SearchFeature
    }

    companion object Factory {

        fun build(deps: SearchDependencies, initialTarget: PickingTarget): SearchFeature =
            SearchFeatureComponent.builder().build(deps, initialTarget)
    }
}
