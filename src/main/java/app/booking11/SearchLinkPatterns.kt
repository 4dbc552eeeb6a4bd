package app.booking11

val cabinClassKey = GroupedRegex.Group("")
val adultCountKey = GroupedRegex.Group("")
val childCountKey = GroupedRegex.Group("")
val infantCountKey = GroupedRegex.Group("")
val originKey = GroupedRegex.Group("")
val destinationKey = GroupedRegex.Group("")
val departureDateKey = GroupedRegex.Group("")
val returnDateKey = GroupedRegex.Group("")

// [cabinClass, adultCount, childCount, infantCount, departureDate, from, to, returnDate]
val allKeysPattern = GroupedRegex(
        cabinClassKey,
        adultCountKey,
        childCountKey,
        infantCountKey,
        departureDateKey,
        originKey,
        destinationKey,
        returnDateKey
)
val normalLinkPattern = GroupedRegex(
        cabinClassKey,
        adultCountKey,
        childCountKey,
        infantCountKey,
        departureDateKey,
        originKey,
        destinationKey
)
val shortLinkPattern = GroupedRegex(
        departureDateKey,
        originKey,
        destinationKey,
        returnDateKey
)
val shortLinkMinimalPattern = GroupedRegex(
        departureDateKey,
        originKey,
        destinationKey
)
