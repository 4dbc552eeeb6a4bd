/*
 * A singleton function object. Both invoke and checkRestrictedSymbol return exactly what
 * isRestrictedNameSymbol returns for the character.
 */
package ru.zenvinex.views

import app.ext2.isRestrictedNameSymbol

// Predicate form of isRestrictedNameSymbol.
internal object RestrictedNameSymbolCheck : (Char) -> Boolean {

    fun checkRestrictedSymbol(char: Char): Boolean = isRestrictedNameSymbol(char)

    override fun invoke(char: Char): Boolean = checkRestrictedSymbol(char)
}
