// Stands for Kotlin's triple (kotlin.Triple): t_2.
package yf

typealias t_2<A, B, C> = Triple<A, B, C>
