package app.di22

import app.debugconfig.DebugConfigDependencies
import app.debugconfig.DebugPanelModule
import debug.DebugConfigComponent

/** The debug config component: it hands out the dependencies it is given. */
fun createComponent(component: DebugConfigComponent.Companion, deps: DebugConfigDependencies): DebugConfigComponent =
    object : DebugConfigComponent, DebugConfigDependencies by deps {
        private val panel by lazy { DebugPanelModule.createDebugPanel(debugConfigSource, this, appInfo) }

        override fun debugFeatures() = panel
    }
