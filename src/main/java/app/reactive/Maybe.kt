package app.reactive

typealias Maybe<T> = io.reactivex.Maybe<T>
