/*
 * Singleton Char predicate that hands each character to isRestrictedNameSymbol.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import app.ext2.isRestrictedNameSymbol

object RestrictedSymbolPredicate : (Char) -> Boolean {
    override fun invoke(char: Char) = isRestrictedNameSymbol(char)
}
