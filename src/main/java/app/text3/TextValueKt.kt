/*
 * Extension wrapping any CharSequence receiver in TextValue.CharSequence.
 */
package app.text3

fun CharSequence.toTextValue(): TextValue.CharSequence = TextValue.CharSequence(this)
