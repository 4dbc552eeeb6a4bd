/*
 * Joins AppDependencies and ParentDependencies; a ComponentHolder can expose one such instance.
 */
package app.components3

import di.ComponentHolder

interface FullDependencies : AppDependencies, ParentDependencies {
    interface ParentComponentProvider : ComponentHolder {
        val fullDependencies: FullDependencies
    }
}
