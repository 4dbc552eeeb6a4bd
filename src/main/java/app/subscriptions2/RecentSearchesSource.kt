/*
 * Contract for a no-argument call that only signals completion or failure.
 */
package app.subscriptions2

import io.reactivex.Completable

interface RecentSearchesSource {
    operator fun invoke(): Completable
}
