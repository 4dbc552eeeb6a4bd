/*
 * Wraps isRestrictedNameSymbol as a single-instance (Char) -> Boolean function object.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import app.ext2.isRestrictedNameSymbol

internal object RestrictedNameSymbolPredicate : (Char) -> Boolean {
  override fun invoke(c: Char) = isRestrictedNameSymbol(c)
}
