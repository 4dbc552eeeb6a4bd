/*
 * Payload carrying the new lower bound produced by RangeItem.getChanges.
 */
package railway.item.parameterized

import adapter.Payload

internal class LowerLimitItem(
    val lowerLimitValue: Int
) : Payload
