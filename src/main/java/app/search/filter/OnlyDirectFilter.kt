package app.search.filter

/** The quick "direct only" switch: no transfer (transfer count 0, as the filters screen counts stops) a trip when on, any count when off; night transfers and airport changes stay allowed. */
fun OnlyDirectFilter(enabled: Boolean) =
    TransferMiscOptionsFilter(if (enabled) setOf(0) else emptySet(), isNightTransfer = true, isAirportChange = true)
