/*
 * Turns the carrier table of a search response, keyed by raw code strings, into CarrierInfo values
 * keyed by CarrierCode. mapCarriers visits every entry once. The entry whose code equals the Air
 * Astana code goes through buildCarriers and adds two carriers. Every other entry goes through
 * buildCarrier and adds one. An empty input gives an empty map.
 */
package app.search.mapper

import app.transport.codes.getAirAstanaCode
import app.transport.codes.getAirFlyArystanCode
import app.transport.codes.CarrierCode
import booking.search.CarrierInfo
import ru.zenvinex.search.internal.data.network.model.CarrierInfoJson

class CarrierMapper {

    // The Air Astana entry also yields a FlyArystan carrier that shares its rzd flag
    private fun buildCarriers(entry: Map.Entry<String, CarrierInfoJson>): List<CarrierInfo> =
        listOf(
            CarrierInfo(
                carrierCode = getAirAstanaCode(),
                name = entry.value.name,
                isRzd = entry.value.rzd
            ),
            CarrierInfo(
                carrierCode = getAirFlyArystanCode(),
                name = "FlyArystan",
                isRzd = entry.value.rzd
            )
        )

    /**
     * The raw key is wrapped in CarrierCode unchanged, so the carrier code in the value matches
     * the key that mapCarriers stores it under.
     */
    private fun buildCarrier(entry: Map.Entry<String, CarrierInfoJson>): CarrierInfo =
        CarrierInfo(
            carrierCode = CarrierCode(entry.key),
            name = entry.value.name,
            isRzd = entry.value.rzd
        )

    fun mapCarriers(infos: Map<String, CarrierInfoJson>): Map<CarrierCode, CarrierInfo> {
        val carriers = mutableMapOf<CarrierCode, CarrierInfo>()
        infos.entries.forEach { entry ->
            if (CarrierCode(entry.key) == getAirAstanaCode()) {
                buildCarriers(entry).forEach {
                    carriers.put(
                        key = it.carrierCode,
                        value = it
                    )
                }
            } else {
                carriers.put(
                    key = CarrierCode(entry.key),
                    value = buildCarrier(entry)
                )
            }
        }
        return carriers
    }
}
