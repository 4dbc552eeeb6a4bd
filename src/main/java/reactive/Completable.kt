package reactive

typealias Completable = io.reactivex.Completable
