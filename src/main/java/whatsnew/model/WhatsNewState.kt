/*
 * Wraps an availability flag in an inline value class.
 */
package whatsnew.model

@JvmInline
value class WhatsNewState(val isAvailable: Boolean)
