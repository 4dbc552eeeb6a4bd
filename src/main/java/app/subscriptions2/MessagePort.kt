/*
 * Contract for subscribing by message key, completing without a value.
 */
package app.subscriptions2

import io.reactivex.Completable

interface MessagePort {
    operator fun invoke(
        messageKey: String,
    ): Completable

}
