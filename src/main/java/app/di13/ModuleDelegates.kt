/*
 * Wraps a lambda with AppComponent as receiver into a ModuleDelegate, for use with by.
 */
package app.di13

import app.di14.AppComponent

fun <T : Any> lazyModule(initializer: AppComponent.() -> T): ModuleDelegate<T> {
    return ModuleDelegate(initializer)
}
