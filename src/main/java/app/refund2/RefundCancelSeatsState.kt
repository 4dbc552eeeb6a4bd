package app.refund2

/**
 * The top-level isSelected flag is separate from the item flags and never changes
 * selectedCancelVariant.
 */
data class RefundCancelSeatsState(
    /**
     * Варианты отмены мест.
     */
    val cancelVariants: List<RefundCancelSeatsItem> = emptyList(),

    val isSelected: Boolean = false,
) {
    /**
     * Выбранный вариант отмены.
     * Если ничего не выбрано - CANCEL.
     */
    val selectedCancelVariant: CancelVariant
        get() = cancelVariants.firstOrNull { it.isSelected }?.cancelVariant
            ?: CancelVariant.CANCEL
}
