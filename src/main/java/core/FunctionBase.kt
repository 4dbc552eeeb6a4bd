package core

/** What the app's function interfaces share: a function returning R. */
typealias FunctionBase<R> = kotlin.Function<R>
