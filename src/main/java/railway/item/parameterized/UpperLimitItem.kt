/*
 * Payload carrying the new upper bound produced by RangeItem.getChanges.
 */
package railway.item.parameterized

import adapter.Payload

internal class UpperLimitItem(
    val upperLimitValue: Int
) : Payload
