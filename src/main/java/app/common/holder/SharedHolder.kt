/*
 * Declares an empty singleton object with no members or state.
 */
package app.common.holder

object SharedHolder
