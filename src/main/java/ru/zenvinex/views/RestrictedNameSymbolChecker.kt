package ru.zenvinex.views

import validation.isRestrictedNameSymbol

/**
 * Wraps isRestrictedNameSymbol as a plain (Char) -> Boolean predicate.
 */
internal object RestrictedNameSymbolChecker: (Char) -> Boolean {

    override fun invoke(symbol: Char): Boolean = symbol.isRestrictedNameSymbol()
}
