/*
 * Declares DebugActivity's component, which fills the activity through inject, and the factory
 * that builds it from DebugScreenDependencies.
 */
package app.di.debug

import ru.zenvinex.debug_panel.ui.screen.DebugActivity
import ru.zenvinex.debug_panel.ui.screen.DebugScreenDependencies

/** DebugActivity's graph, built by DebugScreenComponentFactory from DebugScreenDependencies. */
interface DebugScreenComponent {
    fun inject(target: DebugActivity)

    interface Factory {
        fun createComponent(debugScreenDependencies: DebugScreenDependencies): DebugScreenComponent
    }
}
