/*
 * Keeps a literal string plus format arguments, each possibly null.
 */
package app.core.text

internal class FormattedText(val text: String, val args: List<Content?>) : Text
