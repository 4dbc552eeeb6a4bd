/*
 * Callable type with five parameters and result R, built on FunctionBase.
 */
package app.core.functional

import core.FunctionBase

interface Function5<P1, P2, P3, P4, P5, out R> : FunctionBase<R> {

    fun invoke(p1: P1, p2: P2, p3: P3, p4: P4, p5: P5): R
}
