// Package `af` stands for RxJava 2's io.reactivex.functions.
package af

typealias b_2<T1, T2, R> = io.reactivex.functions.BiFunction<T1, T2, R>
typealias e_2<T> = io.reactivex.functions.Consumer<T>
typealias g_2<T1, T2, T3, T4, R> = io.reactivex.functions.Function4<T1, T2, T3, T4, R>

typealias BiFunction<T1, T2, R> = io.reactivex.functions.BiFunction<T1, T2, R>
