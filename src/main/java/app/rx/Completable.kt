package app.rx

typealias Completable = io.reactivex.Completable
