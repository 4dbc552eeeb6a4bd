// Package `tf` stands for RxKotlin 2 (io.reactivex.rxkotlin): a_2 and b are its disposable.kt
// plusAssign, c_2 its Observables object, d to k its subscribers.kt subscribeBy functions (d, g by
// position, h to k with their default arguments: an error nobody handles goes to RxJavaPlugins).
package tf

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

private val onErrorStub: (Throwable) -> Unit = { RxJavaPlugins.onError(OnErrorNotImplementedException(it)) }

object a_2 {
    fun b(disposables: CompositeDisposable, disposable: Disposable) = disposables.plusAssign(disposable)
}

fun CompositeDisposable.b(disposable: Disposable) = plusAssign(disposable)

object c_2 {
    fun <T1 : Any, T2 : Any> a(source1: Observable<T1>, source2: Observable<T2>) = Observables.combineLatest(source1, source2)

    fun <T1 : Any, T2 : Any, T3 : Any> c(source1: Observable<T1>, source2: Observable<T2>, source3: Observable<T3>) =
        Observables.combineLatest(source1, source2, source3)
}

fun Completable.d(onError: (Throwable) -> Unit, onComplete: () -> Unit) = subscribeBy(onError, onComplete)

fun <T : Any> Single<T>.g(onError: (Throwable) -> Unit = onErrorStub, onSuccess: (T) -> Unit = {}) = subscribeBy(onError, onSuccess)

fun Completable.h(onError: (Throwable) -> Unit = onErrorStub, onComplete: () -> Unit = {}) = subscribeBy(onError, onComplete)

fun <T : Any> Maybe<T>.i(onError: (Throwable) -> Unit = onErrorStub, onComplete: () -> Unit = {}, onSuccess: (T) -> Unit = {}) =
    subscribeBy(onError, onComplete, onSuccess)

fun <T : Any> Observable<T>.j(onError: (Throwable) -> Unit = onErrorStub, onComplete: () -> Unit = {}, onNext: (T) -> Unit = {}) =
    subscribeBy(onError, onComplete, onNext)

fun <T : Any> Single<T>.k(onError: (Throwable) -> Unit = onErrorStub, onSuccess: (T) -> Unit = {}) = subscribeBy(onError, onSuccess)
