/*
 * A DiscountState holding one fixed selection flag, read through isSelected.
 */
package passenger

class ZalnoTro(
        private val selected: Boolean
) : DiscountState {
    fun isSelected(): Boolean = selected
}
