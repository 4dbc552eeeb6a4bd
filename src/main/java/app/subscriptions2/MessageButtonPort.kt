/*
 * Contract for subscribing by message key with an optional button key.
 */
package app.subscriptions2

import io.reactivex.Completable

interface MessageButtonPort {
    operator fun invoke(messageKey: String, buttonKey: String?): Completable
}
