/*
 * Manages the price subscriptions for searches through a subscription service, and keeps a
 * favourite search id in step with them. Deletes and uploads start inside Rx create blocks and are
 * stored in pendingRequests while they run. Their completion or error callbacks remove them from
 * it before signalling the outer emitter. isPriceSubscribed answers from a stored request when one
 * exists, otherwise from the fetched subscriber list. Two streams set up at construction react to
 * config changes and to unsubscribe messages.
 */
package search

import api.contract.AppConfiguration2
import app.messages.MessageSource
import app.search.filters.SearchRepository
import app.subscription2.BraraRiaItem
import app.subscription2.BraraRiaPart
import app.unsubscribe.UnsubscribeRequest
import appinfo.AppInfo
import org.joda.time.LocalDate
import ru.zenvinex.core.main.utils.anyMatch
import subscription.api.ExtendedValue
import subscription.api.SubscriptionService
import app.newsletter.Newsletter
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter

class SearchResultRepository(
    appConfigRepo: AppConfiguration2,
    private val searchIdHelper: SearchRepository,
    private val repo: SubscriptionService,
    private val appEnvironmentRepository: AppInfo,
    private val favouriteBraraRiaRepo: ExtendedValue,
    eventBus: MessageSource<UnsubscribeRequest>
) : BraraRiaInteractor {

    // Requests still in flight, by search id
    private val pendingRequests = HashMap<String, Single<Boolean>>()

    /**
     * When a config emission reports price subscriptions as unavailable, each current subscription
     * is deleted without choosing a new favourite; the empty error handler swallows failures, but
     * a failure still ends this stream.
     */
    init {
        // Drops every price subscription while the feature is unavailable
        appConfigRepo.configObservable
            .filter { it.isPriceSubAvailable.not() }
            .flatMapCompletable { createSearchCompletable() }
            .subscribeBy(onError = { })

        // Only unsubscribe requests that name the price newsletter among their items clear all
        // subscriptions, and that work runs on the computation scheduler.
        eventBus.messages
            .observeOn(Schedulers.computation())
            .ofType(UnsubscribeRequest::class.java)
            .filter { unsubscription -> unsubscription.items.anyMatch { it == Newsletter.PRICE_SUBS } }
            .subscribeBy(onNext = { repo.unsubscribeAll() })
    }

    /**
     * Flattens the fetched list into one search id per item and deletes each, so the Completable
     * finishes once every delete has completed and fails on the first error.
     */
    private fun createSearchCompletable() = getAllPriceSubscriptions()
        .toObservable()
        .flatMap { Observable.fromIterable(it) }
        .map(BraraRiaItem::searchId)
        .flatMapCompletable { searchId -> deleteBraraRia(searchId, false) }

    /**
     * Acts only when the favourite equals searchId, and leaves it untouched if the subscriber list
     * is null. With replacement another listed id is picked, or the favourite is reset if none
     * qualifies; without replacement it is simply reset.
     */
    private fun replaceFavouriteSearch(searchId: String, isNeedReplaceFavourite: Boolean) {
        val activeSearchId = favouriteBraraRiaRepo.value
        val isFavoritePriceSubscribed = activeSearchId == searchId

        val allSearchIds = repo.getSubscriberList()
            ?.map(BraraRiaItem::searchId)
            ?: return

        when {
            isNeedReplaceFavourite && isFavoritePriceSubscribed -> {
                val anotherSearchIds = allSearchIds.filter { it != searchId }
                val newSearchId = pickCheapestSearchId(anotherSearchIds)
                if (newSearchId != null) {
                    favouriteBraraRiaRepo.setValue(newSearchId)
                } else {
                    favouriteBraraRiaRepo.reset()
                }
            }
            isFavoritePriceSubscribed -> favouriteBraraRiaRepo.reset()
        }
    }

    // Picks the search whose first trip is the nearest one still in the future
    private fun pickCheapestSearchId(searchIds: Iterable<String>): String? {
        // Ids whose search request is null are dropped, and duplicate ids collapse into one entry
        // in toMap.
        val currentDate = LocalDate()
        return searchIds.asSequence()
            .map { id -> id to searchIdHelper.findSearchRequest(id) }
            .toMap()
            .filterValues { it != null }
            .mapValues { it.value!! }
            .filterValues {
                // The strict comparison excludes trips starting today. For example, starts of
                // yesterday, in three days and in ten days leave the latter two, and minByOrNull
                // picks the one in three days.
                val tripDate = it.trips.first().date.start
                tripDate > currentDate
            }
            .minByOrNull { it.value.trips.first().date.start }
            ?.key
    }

    /**
     * Nothing runs until the Completable is subscribed, and each subscription starts a new cancel
     * request.
     */
    override fun deleteBraraRia(searchId: String, isNeedReplaceFavourite: Boolean) =
        Completable.create { emitter -> createSearchEmission(searchId, isNeedReplaceFavourite, emitter) }

    /**
     * While a delete for this id is in flight the stored Single yields false; while an upload is
     * in flight it yields the upload result.
     */
    override fun isPriceSubscribed(searchId: String) =
        pendingRequests[searchId]
            ?: getAllPriceSubscriptions()
                .map { items -> items.any { it.searchId == searchId } }

    /**
     * The double negation leaves clearCache as is: when it is true, repo.unsubscribeAll() is
     * called before the subscriber list is requested for the installation id.
     */
    override fun getAllPriceSubscriptions(clearCache: Boolean) = appEnvironmentRepository.supportedLanguages
        .flatMap { installationId ->
            if (clearCache.not().not()) {
                repo.unsubscribeAll()
            }

            repo.getSubscribers("android", installationId)
        }

    override fun updateBraraRia(searchId: String, parts: List<BraraRiaPart>) =
        Single.create<Boolean> { emitter -> createPartsSearch(searchId, parts, emitter) }

    /**
     * The favourite is updated before completing, so subscribers of the delete already see it
     * changed.
     */
    private fun completeSearch(searchId: String, isNeedReplaceFavourite: Boolean, emitter: CompletableEmitter) {
        replaceFavouriteSearch(searchId, isNeedReplaceFavourite)
        if (pendingRequests[searchId] != null) {
            pendingRequests.remove(searchId)
        }
        emitter.onComplete()
    }

    private fun createSearchEmission(searchId: String, isNeedReplaceFavourite: Boolean, emitter: CompletableEmitter) {
        // toSingle with false turns the cancel into a Single<Boolean> so it fits pendingRequests;
        // the caller learns the outcome through the outer emitter, not through this Single.
        val request =
                appEnvironmentRepository.supportedLanguages
                    .flatMapCompletable { installationId ->
                        repo.cancelSearch("android", installationId, searchId)
                            .doOnComplete { completeSearch(searchId, isNeedReplaceFavourite, emitter) }
                            .doOnError { error ->
                                if (pendingRequests[searchId] != null) {
                                    pendingRequests.remove(searchId)
                                }
                                emitter.onError(error)
                            }
                    }
                    .toSingle { false }
        // The request is stored before subscribing, so a callback that fires synchronously still
        // finds and removes the entry instead of leaving a stale one.
        pendingRequests[searchId] = request
        // Subscribing starts the request; errors were already forwarded to the emitter in
        // doOnError, so the empty handler only consumes them here.
        request.subscribeBy(onError = { })
    }

    private fun createPartsSearch(
        searchId: String,
        parts: List<BraraRiaPart>,
        emitter: SingleEmitter<Boolean>
    ) {
        val request =
                appEnvironmentRepository.supportedLanguages
                    .flatMap { installationId ->
                        repo.uploadSearchParts("android", installationId, searchId, parts)
                            .doOnSuccess { result ->
                                if (pendingRequests[searchId] != null)
                                    pendingRequests.remove(searchId)
                                // The first successful upload becomes the favourite only when none
                                // is set yet.
                                if (favouriteBraraRiaRepo.value == null) {
                                    favouriteBraraRiaRepo.setValue(searchId)
                                }
                                emitter.onSuccess(result)
                            }
                            .doOnError { error ->
                                if (pendingRequests[searchId] != null)
                                    pendingRequests.remove(searchId)
                                emitter.onError(error)
                            }
                    }
        // Same ordering as the delete path: stored first, then subscribed, with errors already
        // sent to the emitter.
        pendingRequests[searchId] = request
        request.subscribeBy(onError = { })
    }
}
