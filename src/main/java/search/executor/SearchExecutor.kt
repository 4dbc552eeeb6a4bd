package search.executor

import io.reactivex.subjects.PublishSubject
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SearchExecutor<REQUEST : Any, RESPONSE : Any>(
    private val requestExecutor: (REQUEST) -> Single<RESPONSE>,
    private val onRequestError: (Throwable) -> Unit,
    private val waitForRequestCompletion: Boolean
) {

    private val requests: PublishSubject<Identified<REQUEST>> = PublishSubject.create()
    private val responses: PublishSubject<Identified<RESPONSE>> = PublishSubject.create()
    private val failures: PublishSubject<Identified<Throwable>> = PublishSubject.create()
    private val subscription: Disposable

    init {
        val requestSequence = requests.observeOn(Schedulers.computation())
        subscription = (if (waitForRequestCompletion) {
            requestSequence.concatMapMaybe { executeAndPublishResult(it) }
        } else {
            requestSequence.flatMapMaybe { executeAndPublishResult(it) }
        }).subscribe()
    }

    /**
     * Once disposed, queued and later requests are no longer executed.
     */
    fun dispose() = subscription.dispose()

    // Each request gets its own id; the matching response is picked from the shared stream by that id.
    fun execute(request: REQUEST): Single<RESPONSE> = Single.create { emitter ->
        // Created per subscription, so each subscription makes a fresh id and sends the request again.
        val identifiedRequest = Identified.create(request)
        // The response is listened for before the request goes out: one answered at once is not missed.
        emitter.setDisposable(responses.filter { it == identifiedRequest }.map { it.data }
            .mergeWith(failures.filter { it == identifiedRequest }.map<RESPONSE> { throw it.data })
            .firstOrError().subscribe(emitter::onSuccess, emitter::onError))
        requests.onNext(identifiedRequest)
    }

    /**
     * A failure is passed to onRequestError and completes empty, so the shared stream keeps
     * running; that caller gets the failure as an error.
     */
    private fun executeAndPublishResult(identifiedRequest: Identified<REQUEST>): Maybe<Identified<RESPONSE>> {
        return requestExecutor(identifiedRequest.data)
            .map { response -> identifiedRequest.map { response } }
            .doOnSuccess { responses.onNext(it) }
            .doOnError { error ->
                onRequestError(error)
                failures.onNext(identifiedRequest.map { error })
            }
            .toMaybe()
            .onErrorComplete()
    }

}
