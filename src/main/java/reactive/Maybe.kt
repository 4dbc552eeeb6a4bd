package reactive

typealias Maybe<T> = io.reactivex.Maybe<T>
