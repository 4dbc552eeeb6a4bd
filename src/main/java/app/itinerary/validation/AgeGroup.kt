/*
 * Converts a traveller's birthdate into an age group measured at the given date, using
 * AgeGroupRanges.
 */
package app.itinerary.validation

import app.traveller.AgeGroup
import app.traveller.AgeGroupRanges
import app.traveller.TravellerInfo
import java.util.Date

fun TravellerInfo.toAgeGroup(toDate: Date): AgeGroup {
    return AgeGroupRanges.toAviaAgeGroup(birthdate, toDate)
}
