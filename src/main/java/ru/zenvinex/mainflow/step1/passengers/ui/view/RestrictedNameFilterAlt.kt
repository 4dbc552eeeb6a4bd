/*
 * Character predicate object that returns isRestrictedNameSymbol for each character it is given.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import app.ext2.isRestrictedNameSymbol

internal object RestrictedNameFilterAlt : (Char) -> Boolean {
    override fun invoke(char: Char): Boolean = isRestrictedNameSymbol(char)
}
