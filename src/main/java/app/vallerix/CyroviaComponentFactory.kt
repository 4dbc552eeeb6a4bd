/*
 * Builds a CyroviaComponent from CyroviaDeps by handing them to DepsModule.create.
 */
package app.vallerix

import app.deps2.DepsModule

internal object CyroviaComponentFactory {

    fun create(
        deps: CyroviaDeps,
    ): CyroviaComponent = DepsModule.create(deps)
}
