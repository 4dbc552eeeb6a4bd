package app.location

import com.google.android.gms.tasks.Task
import io.reactivex.Single

/**
 * Преобразования Task в Single с обработкой успешного результата, ошибки и отмены (если она есть).
 */
internal fun <T> Task<T>.asSingle(): Single<T> {
    // A null success result becomes an error, since a Single cannot emit null.
    return Single.create { emitter ->
        addOnSuccessListener { result ->
            if (result != null) {
                emitter.onSuccess(result)
            } else {
                emitter.onError(Exception("result is null"))
            }
        }
        addOnFailureListener { error ->
            emitter.onError(error)
        }
        // Cancellation is reported as an error because a Single has no empty completion.
        addOnCanceledListener {
            emitter.onError(Exception("onCanceledListener"))
        }
    }
}
