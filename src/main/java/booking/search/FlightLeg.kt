/*
 * Marker subtype of FlightSegment that adds no members; SearchVariant selects segments by this
 * type.
 */
package booking.search

interface FlightLeg : FlightSegment
