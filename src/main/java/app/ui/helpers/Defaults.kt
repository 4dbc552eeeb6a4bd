/*
 * Defaults is an empty singleton object with no members or state.
 */
package app.ui.helpers

object Defaults
