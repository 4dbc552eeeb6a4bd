package app.booking11

val cabinClassKey = GroupPatternHelper.Group("")
val adultCountKey = GroupPatternHelper.Group("")
val childCountKey = GroupPatternHelper.Group("")
val infantCountKey = GroupPatternHelper.Group("")
val originKey = GroupPatternHelper.Group("")
val destinationKey = GroupPatternHelper.Group("")
val departureDateKey = GroupPatternHelper.Group("")
val returnDateKey = GroupPatternHelper.Group("")

// [cabinClass, adultCount, childCount, infantCount, departureDate, from, to, returnDate]
val allKeysPattern = GroupPatternHelper(
        cabinClassKey,
        adultCountKey,
        childCountKey,
        infantCountKey,
        departureDateKey,
        originKey,
        destinationKey,
        returnDateKey
)
val normalLinkPattern = GroupPatternHelper(
        cabinClassKey,
        adultCountKey,
        childCountKey,
        infantCountKey,
        departureDateKey,
        originKey,
        destinationKey
)
val shortLinkPattern = GroupPatternHelper(
        departureDateKey,
        originKey,
        destinationKey,
        returnDateKey
)
val shortLinkMinimalPattern = GroupPatternHelper(
        departureDateKey,
        originKey,
        destinationKey
)
