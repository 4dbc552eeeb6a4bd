/*
 * Holds one flight segment's departure, arrival, gate, baggage-belt, check-in and boarding
 * details, plus a list of field updates. Every property is nullable and defaults to null, so an
 * instance can be built with only the values that are known.
 */
package ru.zenvinex.api.account.model

/**
 * Unlike the neighbouring models it does not implement Serializable, and all times stay raw
 * strings.
 */
public class InsurionSegmentJson(
    public val departureTime: String? = null,
    public val departureSource: String? = null,
    public val arrivalTime: String? = null,
    public val arrivalSource: String? = null,
    public val departureAirport: String? = null,
    public val arrivalAirport: String? = null,
    public val departureTerminal: String? = null,
    public val arrivalTerminal: String? = null,
    public val baggageBeltNumber: String? = null,
    public val departureGate: String? = null,
    public val operatingCarrier: String? = null,
    public val divertedAirportName: String? = null,
    public val checkInDesk: String? = null,
    public val checkIn: Boolean? = null,
    public val checkInStart: String? = null,
    public val checkInEnd: String? = null,
    public val boardingStart: String? = null,
    public val boardingEnd: String? = null,
    public val recordIndex: Int? = null,
    public val originDepartureAirport: String? = null,
    public val originArrivalAirport: String? = null,
    public val status: String? = null,
    public val lastDataAcquired: String? = null,
    public val updates: List<Update>? = null
)
