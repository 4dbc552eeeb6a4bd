package app.reactive

typealias Observable<T> = io.reactivex.Observable<T>
