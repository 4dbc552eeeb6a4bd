/*
 * Content holding a raw Number, without Text or Modifier.
 */
package app.core.text

internal class NumberContent(val value: Number) : Content
