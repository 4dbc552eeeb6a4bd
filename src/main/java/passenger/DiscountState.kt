package passenger

/**
 * A passenger group's discount choice: DiscountStateSelected, DiscountStateUnselected or ZalnoTro.
 */
interface DiscountState
