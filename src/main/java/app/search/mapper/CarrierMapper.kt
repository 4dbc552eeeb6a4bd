package app.search.mapper

import app.transport.codes.AirlineCodes
import app.transport.codes.CarrierCode
import booking.search.CarrierInfo
import ru.zenvinex.search.internal.data.network.model.CarrierInfoJson

class CarrierMapper {

    // The Air Astana entry also yields a FlyArystan carrier that shares its rzd flag
    private fun buildCarriers(entry: Map.Entry<String, CarrierInfoJson>): List<CarrierInfo> =
        listOf(
            CarrierInfo(
                carrierCode = AirlineCodes.airAstanaCode,
                name = entry.value.name,
                rzd = entry.value.rzd
            ),
            CarrierInfo(
                carrierCode = AirlineCodes.airFlyArystanCode,
                name = "FlyArystan",
                rzd = entry.value.rzd
            )
        )

    /**
     * Ordinary entries keep the raw response key as their carrier code.
     */
    private fun buildCarrier(entry: Map.Entry<String, CarrierInfoJson>): CarrierInfo =
        CarrierInfo(
            carrierCode = CarrierCode(entry.key),
            name = entry.value.name,
            rzd = entry.value.rzd
        )

    fun mapCarriers(infos: Map<String, CarrierInfoJson>): Map<CarrierCode, CarrierInfo> {
        val carriers = mutableMapOf<CarrierCode, CarrierInfo>()
        // Later puts overwrite earlier ones with the same code. If the input also has its own
        // FlyArystan entry, iteration order decides which entry survives: that one or the
        // synthetic one.
        infos.entries.forEach { entry ->
            if (CarrierCode(entry.key) == AirlineCodes.airAstanaCode) {
                // Both derived carriers go in under their own codes, not the raw key.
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
