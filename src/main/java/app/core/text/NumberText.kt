/*
 * Text holding a raw Number rather than a string.
 */
package app.core.text

internal class NumberText(val value: Number) : Text
