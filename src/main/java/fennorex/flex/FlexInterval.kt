package fennorex.flex

/** How many days around a chosen date a date-range selection may reach. */
@JvmInline
value class FlexInterval(val days: Int)
