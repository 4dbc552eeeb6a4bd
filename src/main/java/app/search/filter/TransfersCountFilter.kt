package app.search.filter

/**
 * Possible changes the max transfers count in one trip.
 *
 * @param count possible values: 0, 1, 2
 */
data class TransfersCountFilter(val count: TransfersCount?) : FilterItem {

    /**
     * False when count is null, as well as for ONE or TWO.
     */
    val isZero
        get() = count == TransfersCount.ZERO

    enum class TransfersCount {
        ZERO,
        ONE,
        TWO;

        /**
         * Explicit mapping, so TWO stays 2 even if entries are reordered.
         */
        val value
            get() = when (this) {
                ZERO -> 0
                ONE -> 1
                TWO -> 2
            }

        companion object
    }
}
