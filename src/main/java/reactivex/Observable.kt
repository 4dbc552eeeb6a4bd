package reactivex

typealias Observable<T> = io.reactivex.Observable<T>
