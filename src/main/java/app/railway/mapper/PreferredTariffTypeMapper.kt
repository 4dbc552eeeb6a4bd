/*
 * Maps a domain Tariff to the preferred tariff value sent in booking requests, and exposes the
 * host index of hosted tariffs.
 */
package app.railway.mapper

import app.passenger.tariff.AdditionalFreeChild
import app.passenger.tariff.Birthday
import app.passenger.tariff.BirthdayAccompanying
import app.passenger.tariff.Child
import app.passenger.tariff.FreeChild
import app.passenger.tariff.Full
import app.passenger.tariff.HostedTariff
import app.passenger.tariff.Junior
import app.passenger.tariff.Kupek
import app.passenger.tariff.Pupil
import app.passenger.tariff.RoundTrip
import app.passenger.tariff.Senior
import app.passenger.tariff.SingleLuxury
import app.passenger.tariff.SingleSedentary
import app.passenger.tariff.Tariff
import ru.zenvinex.api.booking.model.railway.preferred.RailwayPreferredTariffTypeJson

class PreferredTariffTypeMapper {
    /**
     * Returns the value of the host passenger index, not an age; any tariff that isn't a
     * HostedTariff, or has no host index, gives null. The by-demand mapper sends this as
     * adultPassengerIndex.
     */
    fun getAge(domain: Tariff): Int? = (domain as? HostedTariff)?.hostIndex?.value

    /**
     * Classes carrying data are matched with is, and singleton tariffs by equality. SingleLuxury
     * and SingleSedentary both map to SINGLE, so the JSON value alone can't tell them apart.
     */
    fun toPreferredTariffType(domain: Tariff) = when (domain) {
        is FreeChild -> RailwayPreferredTariffTypeJson.FREE_CHILD
        Child -> RailwayPreferredTariffTypeJson.CHILD
        Full -> RailwayPreferredTariffTypeJson.FULL
        is AdditionalFreeChild -> RailwayPreferredTariffTypeJson.ADDITIONAL_FREE_CHILD
        Birthday -> RailwayPreferredTariffTypeJson.BIRTHDAY
        is BirthdayAccompanying -> RailwayPreferredTariffTypeJson.BIRTHDAY_ACCOMPANYING
        Junior -> RailwayPreferredTariffTypeJson.JUNIOR
        is Pupil -> RailwayPreferredTariffTypeJson.PUPIL
        is RoundTrip -> RailwayPreferredTariffTypeJson.ROUND_TRIP
        Senior -> RailwayPreferredTariffTypeJson.SENIOR
        Kupek -> RailwayPreferredTariffTypeJson.KUPEK
        SingleLuxury -> RailwayPreferredTariffTypeJson.SINGLE
        SingleSedentary -> RailwayPreferredTariffTypeJson.SINGLE
    }
}
