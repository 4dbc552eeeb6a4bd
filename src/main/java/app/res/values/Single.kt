package app.res.values

typealias Single<T> = io.reactivex.Single<T>
