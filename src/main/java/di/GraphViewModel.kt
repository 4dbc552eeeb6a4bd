package di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.ui2.ViewModelFactory
import app.ui2.getOrCreateViewModel

/** The object of type T from the graph. */
inline fun <reified T> ObjectGraph.get(): T = get(T::class.java)

/**
 * The owner's view model of type VM; the first request builds it from the application's graph.
 */
inline fun <reified VM : ViewModel> ViewModelStoreOwner.graphViewModel(crossinline create: ObjectGraph.() -> VM): VM =
    getOrCreateViewModel(
        ViewModelFactory(VM::class.java) { (AppConfigurationImpl.component() as ObjectGraph).create() },
        VM::class.java
    )
