/*
 * RxJava 2 helpers: a scheduler backed by a fixed thread pool, per-key replay caching of a shared
 * source, error handling and retry operators, null-tolerant disposal, and wrappers that lift a
 * value into Observable or Single. Both retry operators work by mapping the error stream to
 * timers, where each timer tick resubscribes to the source.
 */
package ru.zenvinex.core.main.utils

import io.reactivex.functions.BiFunction
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.Observer

private fun createExecutor(): ExecutorService {
    // The pool has one more thread than there are cores; each ioScheduler call creates a new pool.
    return Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1)
}

fun ioScheduler(): Scheduler = Schedulers.from(createExecutor())

/**
 * @param keys - keys determining which subsets of the source [Observable] are going to be unique
 * @param keySelector - selector function to get key from the source [Observable] element to match against keys
 */
fun <KEY, ITEM> Observable<ITEM>.cacheByKeys(keys: Set<KEY>,
                                             keySelector: (ITEM) -> KEY,
                                             time: Long,
                                             unit: TimeUnit,
                                             scheduler: Scheduler = Schedulers.computation()): Observable<ITEM> {
    // Shares a single upstream subscription among all the per-key filters built below.
    val self = publish().autoConnect()
    // Folds the keys in iteration order, and each step prepends the earlier result. For keys {a,
    // b} the output replays a's items, then b's, so b is emitted only after a's stream completes.
    // Items whose key is not in keys are dropped.
    return Observable.fromIterable(keys)
            .reduce(Observable.empty()) { keyObservable: Observable<out ITEM>, key ->
                self.filter { keySelector(it) == key }
                        .replay(time, unit, scheduler)
                        .autoConnect(0)
                        .startWith(keyObservable)
            }
            .flatMapObservable { it }
}

/**
 * Any error becomes a normal completion, and the throwable is discarded.
 */
fun <T> Observable<T>.onErrorEmpty(): Observable<T> {
    return onErrorResumeNext(Observable.empty<T>())
}

fun <T : Any> Observer<T>.onNextInIo(value: T) {
    // Each value gets its own io-thread Single, so successive calls are not ordered relative to
    // each other.
    Single.fromCallable { onNext(value) }
            .subscribeOn(Schedulers.io())
            .subscribe()
}


fun <T> Single<T>.retryWithDelay(
        retryCount: Int = 3,
        delayInSeconds: (Int) -> Int = { it },
        isErrorMatched: (Throwable) -> Boolean): Single<T> {
    // Throws IllegalStateException when retryCount is zero or negative.
    check(retryCount > 0) { "Нужна хотя бы одна попытка переподписки; указано retryCount=$retryCount" }

    // takeUntil still lets the first non-matching throwable through, so flatMap can rethrow it.
    // Attempts are numbered 1 to retryCount+1; with the defaults, the waits are 1, 2 and 3 s, and
    // a fourth failure errors.
    return retryWhen { throwableFlowable: Flowable<Throwable> ->
        throwableFlowable.takeUntil { throwable -> !isErrorMatched(throwable) }
                .zipWith(Flowable.range(1, retryCount + 1), BiFunction { t1: Throwable, t2: Int -> t1 to t2 })
                .flatMap { (throwable, attempt) ->
                    if (isErrorMatched(throwable) && attempt <= retryCount) {
                        // The timer tick makes retryWhen resubscribe.
                        Flowable.timer(delayInSeconds(attempt).toLong(), TimeUnit.SECONDS)
                    } else {
                        // This error ends the retries and reaches downstream.
                        Flowable.error(throwable)
                    }
                }
    }
}

/**
 * Простой вариант retry: до трёх переподписок на источник с экспоненциальной задержкой base^n секунд.
 */
fun <T> Observable<T>.retryWithBackoff(base: Long) =
        retryWhen { attempts ->
            attempts.zipWith(Observable.range(1, 3), BiFunction { _: Throwable, i: Int -> i })
                    .flatMap {
                        // Computes the delay as base^attempt, so base=2 waits 2, 4 and 8 s.
                        val delay: Long = base.toDouble().pow(it.toDouble()).toLong()
                        return@flatMap Observable.timer(delay, TimeUnit.SECONDS)
                    }
        }

/**
 * Does nothing for null or an already disposed receiver.
 */
fun Disposable?.disposeQuietly() {
    if (this != null && !isDisposed) dispose()
}

/**
 * Example: 5.justObservable emits 5 once and completes.
 */
val <T> T.justObservable: Observable<T>
    get() = Observable.just(this)

val <T> T.justSingle: Single<T>
    get() = Single.just(this)
