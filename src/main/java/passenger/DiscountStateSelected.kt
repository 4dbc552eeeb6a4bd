/*
 * DiscountState variant holding an isSelected flag that is passed in by the caller.
 */
package passenger

class DiscountStateSelected(
    val isSelected: Boolean,
) : DiscountState
