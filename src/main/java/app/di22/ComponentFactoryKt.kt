/*
 * Builds a debug-config component by adapting AppDependencies to DebugConfigDependencies, then
 * passing that adapter with the companion to a two-argument createComponent.
 */
package app.di22

import app.debugconfig.DebugConfigDependencies
import debug.DebugConfigComponent as Component

fun Component.Companion.createComponent(deps: AppDependencies): Component = createComponent(this, object : DebugConfigDependencies {
    // Each value is read from deps once, when the object is made, so later changes in deps go
    // unseen.
    override val configSource = deps.configStateSource
    override val debugConfigSource = deps.debugConfigSource
    override val hostReplacements = deps.hostReplacements
    override val appInfo = deps.appInfo
})
