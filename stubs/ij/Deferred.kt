// Stands for kotlinx.coroutines' Deferred: t0_2 = kotlinx.coroutines.Deferred.
package ij

typealias t0_2<T> = kotlinx.coroutines.Deferred<T>
