package ancillary5

/** What the booking summary reports about the ancillary products of an order (baggage, online registration). */
interface AncEvent
