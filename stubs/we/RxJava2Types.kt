// Package `we` stands for RxJava 2's io.reactivex (the obfuscated names of its base types).
package we

typealias a_2 = io.reactivex.BackpressureStrategy
typealias b_2 = io.reactivex.Completable
typealias c_2 = io.reactivex.CompletableEmitter
typealias d_2 = io.reactivex.CompletableObserver
typealias f_2 = io.reactivex.CompletableSource
typealias h_2<T> = io.reactivex.Flowable<T>
typealias j_2<T> = io.reactivex.Maybe<T>
typealias k_2<T> = io.reactivex.MaybeEmitter<T>
typealias n_2<T> = io.reactivex.MaybeSource<T>
typealias o_2<T> = io.reactivex.Observable<T>
typealias p_2<T> = io.reactivex.ObservableEmitter<T>
typealias t_2<T> = io.reactivex.Observer<T>
typealias u_2 = io.reactivex.Scheduler
typealias v_2<T> = io.reactivex.Single<T>
typealias w_2<T> = io.reactivex.SingleEmitter<T>
typealias z_2<T> = io.reactivex.SingleSource<T>

typealias Completable = io.reactivex.Completable
typealias CompletableEmitter = io.reactivex.CompletableEmitter
typealias CompletableSource = io.reactivex.CompletableSource
typealias Flowable<T> = io.reactivex.Flowable<T>
typealias Maybe<T> = io.reactivex.Maybe<T>
typealias Observable<T> = io.reactivex.Observable<T>
typealias Scheduler = io.reactivex.Scheduler
typealias Single<T> = io.reactivex.Single<T>
typealias SingleEmitter<T> = io.reactivex.SingleEmitter<T>
