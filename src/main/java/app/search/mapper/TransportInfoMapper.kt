/*
 * Re-keys transport info JSON from string codes to TransportCode. Each TransportInfo takes its
 * code from the entry key and its name from the entry value, and the result is keyed by that code.
 */
package app.search.mapper

import booking.search.TransportInfo
import value.types.TransportCode
import ru.zenvinex.core.main.utils.associateTransformed
import ru.zenvinex.search.internal.data.network.model.TransportInfoJson

class TransportInfoMapper {

    private fun transformAircraft(entry: Map.Entry<String, TransportInfoJson>): TransportInfo {
        return TransportInfo(TransportCode(entry.key), entry.value.name)
    }

    fun transformTransports(transports: Map<String, TransportInfoJson>): Map<TransportCode, TransportInfo> {
        return transports.associateTransformed(
            keySelector = TransportInfo::transportCode,
            valueTransform = ::transformAircraft,
        )
    }
}
