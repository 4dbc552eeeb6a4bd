/*
 * Blank calendar grid item that carries only a caller-supplied id.
 */
package calendar

import app.core.DelegateItem

internal data class EmptyCell(
  override val id: Int,
) : DelegateItem<Int>
