package reactivex

typealias Single<T> = io.reactivex.Single<T>
