package futures

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Deferred
import java.util.concurrent.CancellationException

/**
 * Converts this deferred value to a [ListenableFuture].
 *
 * The future gets the deferred's result when it completes normally, is cancelled
 * when the deferred is cancelled, and fails with the deferred's exception otherwise.
 *
 * @param tag The tag returned to [CallbackToFutureAdapter], used for debugging.
 */
fun <T> Deferred<T>.asListenableFuture(
    tag: Any? = "Deferred.asListenableFuture",
): ListenableFuture<T> = CallbackToFutureAdapter.getFuture { completer ->
    completeDeferred(tag, completer)
}

private fun <T> Deferred<T>.completeDeferred(
    tag: Any?,
    completer: CallbackToFutureAdapter.Completer<T>,
): Any? {

    // A null argument means normal completion and the future takes getCompleted()'s value; a
    // CancellationException cancels the future, and any other throwable fails it.
    invokeOnCompletion {
        when (it) {
            null -> {
                val result = getCompleted()
                completer.set(result)
            }
            else -> {
                when (it) {
                    is CancellationException -> completer.setCancelled()
                    else -> completer.setException(it)
                }
            }
        }
    }
    // CallbackToFutureAdapter uses the returned object only as the future's debug label.
    return tag
}
