/*
 * Callable type with one parameter P and result R, built on FunctionBase.
 */
package app.core.functional

import core.FunctionBase

interface Function1<P : Any?, out R : Any?> : FunctionBase<R> {

    fun invoke(p: P): R
}
