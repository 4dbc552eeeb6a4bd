/*
 * Exposes isRestrictedNameSymbol as one shared (Char) -> Boolean function object.
 */
package ru.zenvinex.views

import app.ext2.isRestrictedNameSymbol

internal object RestrictedNameSymbolFunction : (Char) -> Boolean {
    override fun invoke(char: Char): Boolean = isRestrictedNameSymbol(char)
}
