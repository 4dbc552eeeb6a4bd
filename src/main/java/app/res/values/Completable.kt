package app.res.values

typealias Completable = io.reactivex.Completable
