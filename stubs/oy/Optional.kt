// Stands for koptional (com.gojuno.koptional with its RxJava 2 extensions), which no registry here serves:
// f_2 = Optional, j_2 = Some (value read by c()), c_2 = None (read as c_2.b), g_2.a = toOptional,
// i_2.b = filterSome on a Single. Only the members the app calls.
package oy

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

sealed class f_2<out T> {
    /** component1: the value, or null for None. */
    fun a(): T? = b()

    operator fun component1(): T? = b()

    /** toNullable: the value, or null for None. */
    fun b(): T? = (this as? j_2)?.c()
}

class j_2<out T>(private val value: T) : f_2<T>() {
    fun c(): T = value
    override fun equals(other: Any?) = other is j_2<*> && other.c() == value
    override fun hashCode() = value.hashCode()
}

object c_2 : f_2<Nothing>() {
    val b: c_2 get() = this
}

object g_2 {
    fun <T> a(value: T?): f_2<T> = if (value == null) c_2 else j_2(value)
}

object i_2 {
    fun <T> b(source: Single<out f_2<T>>): Maybe<T> = source.filter { it is j_2 }.map { (it as j_2).c() }
}

typealias Optional<T> = f_2<T>
typealias None = c_2

object OptionalFactory {
    fun <T> of(value: T?): f_2<T> = g_2.a(value)
}

fun <T> T?.toOptional(): f_2<T> = g_2.a(this)

/** Passes on the values of Some and drops None. */
fun <T> Observable<out f_2<T>>.wrap(): Observable<T> = filter { it is j_2 }.map { (it as j_2).c() }
