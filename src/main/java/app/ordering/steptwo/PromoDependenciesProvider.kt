/*
 * Component holder that also hands out the step-two PromoDependencies.
 */
package app.ordering.steptwo

import di.ComponentHolder

interface PromoDependenciesProvider : ComponentHolder {
    fun getPromoDependencies(): PromoDependencies
}
