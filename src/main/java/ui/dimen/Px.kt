/*
 * Dimen variant holding an already-truncated pixel count that resolve returns unchanged.
 */
package ui.dimen

internal class Px(val px: Int) : Dimen()
