/*
 * A function interface with no arguments that returns R, built on FunctionBase.
 */
package app.core.functional

import core.FunctionBase

interface Function0<out R : Any?> : FunctionBase<R> {

    fun invoke(): R
}
