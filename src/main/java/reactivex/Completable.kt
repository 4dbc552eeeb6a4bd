package reactivex

typealias Completable = io.reactivex.Completable
