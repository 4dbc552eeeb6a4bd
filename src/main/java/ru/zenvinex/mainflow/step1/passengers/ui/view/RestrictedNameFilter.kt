/*
 * Wraps isRestrictedNameSymbol as a single character predicate object that can be passed wherever
 * a Char filter is expected.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import app.ext2.isRestrictedNameSymbol

internal object RestrictedNameFilter : (Char) -> Boolean {
    override fun invoke(char: Char): Boolean = isRestrictedNameSymbol(char)
}
