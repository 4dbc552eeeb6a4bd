/*
 * A callable that yields a stream of boolean flags on demand.
 */
package app.marketing

import io.reactivex.Observable

fun interface NotificationPromptSource {
    operator fun invoke(): Observable<Boolean>
}
