package app.rx

typealias Observable<T> = io.reactivex.Observable<T>
