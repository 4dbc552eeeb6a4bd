package api.contract

interface AncFeatures {
    /**
     * Parsed with splitToList from a comma-separated config string.
     */
    val productSubgroupWhiteList: List<String>
    val isAncCrossSalesEnabled: Boolean
    val isAncOblaVoEnabled: Boolean

    // Baggage stays selectable once the seats are reserved.
    fun allowBaggageAfterReservation(): Boolean
}
