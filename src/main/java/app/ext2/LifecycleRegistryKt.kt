/*
 * Creates a lifecycle registry for the owner and moves it through INITIALIZED into CREATED before
 * handing it back.
 */
package app.ext2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

fun LifecycleOwner.createRegistry(): LifecycleRegistry {
    val registry = LifecycleRegistry(this)
    registry.currentState = Lifecycle.State.INITIALIZED
    registry.currentState = Lifecycle.State.CREATED
    return registry
}
