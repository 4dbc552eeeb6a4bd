// Stands for koptional's RxJava 2 extensions (com.gojuno.koptional.rxjava2), which no registry here serves.
// Only the members the app calls.
package com.gojuno.koptional.rxjava2

import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/** Passes on the value of Some and completes empty on None. */
fun <T : Any> Single<out Optional<T>>.filterSome(): Maybe<T> = filter { it is Some }.map { (it as Some).value }

/** Passes on the values of Some and drops None. */
fun <T : Any> Observable<out Optional<T>>.filterSome(): Observable<T> = filter { it is Some }.map { (it as Some).value }
