/*
 * DiscountState variant holding an isSelected flag that is passed in by the caller.
 */
package passenger

class DiscountStateUnselected(
    val isSelected: Boolean,
) : DiscountState
