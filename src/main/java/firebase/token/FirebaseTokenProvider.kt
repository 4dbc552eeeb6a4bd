/*
 * Wraps fetching the Firebase Cloud Messaging registration token in an RxJava Single. Subscribing
 * starts the fetch, and the task's completion listener then ends the Single with either the token
 * or an error.
 */
package firebase.token

import android.content.Context
import auth.token.TokenRepository
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

class FirebaseTokenProvider(context: Context) : TokenRepository {

    /**
     * Single.create defers the work, so nothing is fetched until something subscribes, and each
     * subscriber starts its own token request.
     */
    override fun getToken2(): Single<String> =
        Single.create { emitter ->
            fetchToken(emitter)
        }

    private fun fetchToken(emitter: SingleEmitter<String>) {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                onTokenTask(emitter, task)
            }
    }

    private fun onTokenTask(emitter: SingleEmitter<String>, task: Task<String?>) {
        when {
            // This check comes first because reading the result of a failed task throws. The
            // task's exception is only placed in the message text, not attached as the cause.
            !task.isSuccessful -> {
                emitter.onError(IllegalStateException("Firebase token fetching failed (${task.exception})"))
            }

            task.result.isNullOrEmpty() -> {
                emitter.onError(IllegalStateException("Firebase token is null or empty"))
            }

            else -> {
                emitter.onSuccess(task.result.toString())
            }
        }
    }
}
