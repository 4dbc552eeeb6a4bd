/*
 * Does the same as RestrictedNameSymbolPredicate: it wraps isRestrictedNameSymbol as a (Char) ->
 * Boolean, and invoke delegates to checkRestrictedSymbol.
 */
package ru.zenvinex.views

import app.ext2.isRestrictedNameSymbol

// Predicate for validate - duplicate class
internal object RestrictedNameSymbolPredicateCopy : (Char) -> Boolean {

    fun checkRestrictedSymbol(c: Char): Boolean = isRestrictedNameSymbol(c)

    override fun invoke(c: Char): Boolean = checkRestrictedSymbol(c)
}
