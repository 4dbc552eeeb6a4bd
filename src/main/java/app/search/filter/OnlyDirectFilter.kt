package app.search.filter

/** The quick "direct only" switch: one segment a trip when on, any count when off; night transfers and airport changes stay allowed. */
fun OnlyDirectFilter(enabled: Boolean) =
    TransferMiscOptionsFilter(if (enabled) setOf(1) else emptySet(), isNightTransfer = true, isAirportChange = true)
