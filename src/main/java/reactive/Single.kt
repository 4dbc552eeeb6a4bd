package reactive

typealias Single<T> = io.reactivex.Single<T>
