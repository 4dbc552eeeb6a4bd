/*
 * Exposes isRestrictedNameSymbol as a singleton function value that takes a Char.
 */
package ru.zenvinex.views

import app.ext2.isRestrictedNameSymbol

internal object RestrictedNameSymbolChecker: (Char) -> Boolean {

    override fun invoke(symbol: Char): Boolean = isRestrictedNameSymbol(symbol)
}
