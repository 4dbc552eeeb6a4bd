/*
 * Wraps isRestrictedNameSymbol as a (Char) -> Boolean object, and invoke gives the same answer as
 * checkRestrictedSymbol.
 */
package ru.zenvinex.views

import app.ext2.isRestrictedNameSymbol

// Predicates for validate
internal object RestrictedNameSymbolPredicate : (Char) -> Boolean {

    fun checkRestrictedSymbol(c: Char): Boolean = isRestrictedNameSymbol(c)

    override fun invoke(c: Char): Boolean = checkRestrictedSymbol(c)
}
