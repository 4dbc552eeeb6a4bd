/*
 * LiveData helpers for combining sources into pairs or triples, observing with null filtering,
 * debouncing, conditional setting and converting to and from RxJava streams. Each combiner
 * registers its sources on one MediatorLiveData. On every update it reads the other sources'
 * stored values and emits only when those are non-null.
 */
package app.ext2

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.toLiveData
import app.ui.helpers.SingleLiveEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Single

fun LiveData<Boolean>.valueOrFalse(): Boolean {
    return value ?: false
}

/**
 * An update from one source is paired with the other's stored value and emits only when that
 * stored value is non-null. The incoming value itself is not checked. Example: this = 1, then
 * other = "a", gives (1, "a"); a later this = 2 gives (2, "a").
 */
fun <T, R> LiveData<T>.combinePairs(other: LiveData<R>): MediatorLiveData<Pair<T, R>> {
    val zipLiveData = MediatorLiveData<Pair<T, R>>()

    fun updateZip(b: R) {
        this.value?.let {
            zipLiveData.value = Pair(it, b)
        }
    }
    zipLiveData.addSource(other, ::updateZip)

    fun updateZipFromSource(a: T) {
        other.value?.let {
            zipLiveData.value = Pair(a, it)
        }
    }
    zipLiveData.addSource(this, ::updateZipFromSource)

    return zipLiveData
}

/**
 * Does nothing while the value is null. Otherwise it replaces the value through setValue, so it
 * must run on the main thread.
 */
inline fun <T> MutableLiveData<T>.transformValue(callback: Function1<T, T>) {
    value?.let {
        value = callback.invoke(it)
    }
}

/**
 * Follows the same pairing rule as combinePairs, with both sources passed as arguments.
 */
fun <A, B> combineLiveDataPair(
    liveDataA: LiveData<A>,
    liveDataB: LiveData<B>
): LiveData<Pair<A, B>> {
    val result = MediatorLiveData<Pair<A, B>>()

    fun updateResult(a: A) {
        liveDataB.value?.let { b ->
            result.value = Pair(a, b)
        }
    }

    result.addSource(liveDataA, ::updateResult)

    fun updateResultB(b: B) {
        liveDataA.value?.let { a ->
            result.value = Pair(a, b)
        }
    }

    result.addSource(liveDataB, ::updateResultB)
    return result
}

/**
 * Each update emits only when the other two sources both hold non-null values.
 */
fun <A, B, C> combineTriple(
    liveDataA: LiveData<A>,
    liveDataB: LiveData<B>,
    liveDataC: LiveData<C>
): LiveData<Triple<A, B, C>> {
    val result = MediatorLiveData<Triple<A, B, C>>()

    fun updateResult(a: A) {
        val b = liveDataB.value
        val c = liveDataC.value
        if (b != null && c != null) {
            result.value = Triple(a, b, c)
        }
    }

    result.addSource(liveDataA, ::updateResult)

    fun updateResultB(b: B) {
        val a = liveDataA.value
        val c = liveDataC.value
        if (a != null && c != null) {
            result.value = Triple(a, b, c)
        }
    }

    result.addSource(liveDataB, ::updateResultB)

    fun updateResultC(c: C) {
        val a = liveDataA.value
        val b = liveDataB.value
        if (a != null && b != null) {
            result.value = Triple(a, b, c)
        }
    }

    result.addSource(liveDataC, ::updateResultC)
    return result
}

// Passes each value through unchanged, calling [action] with the current value first.
inline fun <T> LiveData<T>.doOnValue(crossinline action: Function1<T?, Unit>): LiveData<T> {
    // map runs this only while the returned LiveData has an active observer, and action reads the
    // source's stored value rather than the lambda argument.
    return map {
        action.invoke(value)
        it
    }
}

fun <T> LiveData<T>.observeNonNull(
    owner: LifecycleOwner,
    observer: Function1<T, Unit>
): Observer<T> {
    // Null values are dropped. The returned observer is the one registered, so it can later be
    // passed to removeObserverSafely.
    return Observer<T> {
        if (it != null) {
            observer(it)
        }
    }.also { observe(owner, it) }
}

fun <T> LiveData<T>.observeWrapped(owner: LifecycleOwner, observer: Function1<T, Unit>): Observer<T> {
    val wrappedObserver = Observer<T>(observer)
    observe(owner, wrappedObserver)
    return wrappedObserver
}

fun LiveData<Boolean>.bindVisibility(owner: LifecycleOwner, view: View): Observer<Boolean> {
    return this.observeNonNull(owner, object : Function1<Boolean, Unit> {
        override operator fun invoke(p0: Boolean) {
            // False maps to GONE rather than INVISIBLE, so the view gives up its layout space.
            view.visibility = if (p0) View.VISIBLE else View.GONE
        }
    })
}

fun MutableLiveData<Unit>.emitUnit() {
    value = Unit
}

fun SingleLiveEvent<Unit>.emitUnitSubject() {
    value = Unit
}

fun <T> LiveData<T>.removeObserverSafely(observer: Observer<T>?) {
    observer?.let(this::removeObserver)
}

fun <T> MutableLiveData<T>.setIfChanged(value: T) {
    // Compares with equals, so observers are not notified again when an equal value is set.
    if (this.value != value) {
        this.value = value
    }
}

// Emits the latest source value only after no new value arrived for [debounceMillis].
fun <T> LiveData<T>.debounceLiveData(debounceMillis: Long): MediatorLiveData<T> {
    // Each source update cancels the pending post and schedules a new one. With 300 ms and updates
    // at 0, 100 and 250 ms, one emission comes at 550 ms, carrying the source's value at that
    // moment. The main-looper handler keeps setValue on the main thread.
    val result = MediatorLiveData<T>()
    val handler = Handler(Looper.getMainLooper())
    val runnable = Runnable {
        result.value = this.value
    }

    result.addSource(this) {
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, debounceMillis)
    }

    return result
}

fun <T> Observable<T>.observableToLiveData(
    strategy: BackpressureStrategy? = null
): LiveData<T> {
    // LATEST keeps only the newest item when the LiveData side falls behind.
    return this.toFlowable(strategy ?: BackpressureStrategy.LATEST).let {
        it.toLiveData()
    }
}

fun <T> Single<T>.singleToLiveData(): LiveData<T> {
    return toFlowable().let {
        it.toLiveData()
    }
}

// Observes forever while subscribed; the observer is removed when the subscription is cancelled.
fun <T> LiveData<T>.toObservable(): Observable<T> {
    return Observable.create { emitter ->
        val observer = Observer<T?> { value ->
            value?.let(emitter::onNext)
        }
        // observeForever must be called on the main thread, so this Observable must be subscribed
        // there. The stream never completes on its own.
        this.observeForever(observer)
        emitter.setCancellable { this.removeObserver(observer) }
    }
}
