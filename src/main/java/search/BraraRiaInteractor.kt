/*
 * Declares price-subscription operations keyed by a search id. They delete, check or update one
 * subscription, or list all of them, each returning an Rx Completable or Single.
 */
package search

import app.subscription2.BraraRiaItem
import app.subscription2.BraraRiaPart
import io.reactivex.Completable
import io.reactivex.Single

interface BraraRiaInteractor {
    fun deleteBraraRia(
        searchId: String,
        isNeedReplaceFavourite: Boolean = true
    ): Completable

    fun isPriceSubscribed(searchId: String): Single<Boolean>

    fun getAllPriceSubscriptions(clearCache: Boolean = false): Single<List<BraraRiaItem>>

    fun updateBraraRia(
        searchId: String,
        parts: List<BraraRiaPart>
    ): Single<Boolean>
}
