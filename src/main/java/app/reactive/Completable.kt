package app.reactive

typealias Completable = io.reactivex.Completable
