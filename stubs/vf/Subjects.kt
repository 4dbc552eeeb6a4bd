// Package `vf` stands for RxJava 2's io.reactivex.subjects.
package vf

typealias a_2<T> = io.reactivex.subjects.BehaviorSubject<T>
typealias c_2<T> = io.reactivex.subjects.MaybeSubject<T>
typealias d_2<T> = io.reactivex.subjects.PublishSubject<T>
typealias e_2<T> = io.reactivex.subjects.ReplaySubject<T>
typealias h_2<T> = io.reactivex.subjects.Subject<T>

typealias BehaviorSubject<T> = io.reactivex.subjects.BehaviorSubject<T>
typealias CompletableSubject = io.reactivex.subjects.CompletableSubject
typealias PublishSubject<T> = io.reactivex.subjects.PublishSubject<T>
typealias SingleSubject<T> = io.reactivex.subjects.SingleSubject<T>
