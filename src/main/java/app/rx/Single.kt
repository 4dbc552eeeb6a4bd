package app.rx

typealias Single<T> = io.reactivex.Single<T>
