/*
 * Wraps a one-argument Kotlin function as a LiveData Observer, so each change is passed straight
 * to that function.
 */
package app.ordering.steptwo

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Adapter to convert a Kotlin function to an Android Observer */
internal class FunctionObserverAdapter(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) {
        function(t)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            // Equality and the hash both come from the wrapped function, so two adapters around
            // the same function are equal and hash alike.
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
