/*
 * Contract for reading the current marketing news subscription flag.
 */
package app.subscriptions2

import io.reactivex.Single

// ----------- Marketing News Check -----------
interface MarketingNewsSource {
    operator fun invoke(): Single<Boolean>
}
