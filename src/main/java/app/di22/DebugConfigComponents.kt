package app.di22

import app.debugconfig.DebugConfigDependencies
import debug.DebugConfigComponent

/** The debug config component: it hands out the dependencies it is given. */
fun createComponent(component: DebugConfigComponent.Companion, deps: DebugConfigDependencies): DebugConfigComponent =
    object : DebugConfigComponent, DebugConfigDependencies by deps {}
