/*
 * Converts the port table of a search response into PortInfo values. Both the port key and its
 * cityCode go through LocationCode.parse, so a port's city has the same key type as the map built
 * by CityMapper.
 */
package app.search.mapper

import app.transport.codes.LocationCode
import booking.search.PortInfo
import ru.zenvinex.core.main.utils.associateTransformed
import ru.zenvinex.search.internal.data.network.model.PortInfoJson

class PortMapper {

    private fun transformPort(
        entry: Map.Entry<String, PortInfoJson>
    ): PortInfo = with(entry) {
        PortInfo(
            locationCode = LocationCode.parse(key),
            name = value.name,
            cityCode = LocationCode.parse(value.cityCode)
        )
    }

    fun mapPorts(ports: Map<String, PortInfoJson>): Map<LocationCode, PortInfo> =
        ports.associateTransformed(PortInfo::locationCode, ::transformPort)
}
