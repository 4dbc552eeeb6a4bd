/*
 * Property delegate that runs its initializer against AppModuleHolder.appModule on every read,
 * with no caching.
 */
package app.di13

import app.di14.AppComponent
import kotlin.reflect.KProperty

class ModuleDelegate<out T : Any>(private val initializer: (AppComponent) -> T) {
    operator fun getValue(thisRef: Any, property: KProperty<*>): T {
        return initializer(AppModuleHolder.appModule)
    }
}
