/*
 * Converts between stored monitoring entities, log responses and an outgoing request.
 */
package monitoring

import cloud.galvenor.mobile_sdk.models.operation.request.i_2
import cloud.galvenor.mobile_sdk.monitoring.data.room.entities.MonitoringEntity
import datetime.convertToZonedDateTime
import app.logging.LogResponse

internal class MonitoringMapper {

    fun createEntity(zonedDateTime: String, message: String) = MonitoringEntity(
        zonedDateTime = zonedDateTime,
        message = message
    )

    fun toLogItems(logs: List<MonitoringEntity>) = logs.map(::toLogItem)

    fun createRequest(
        monitoringStatus: String,
        requestId: String,
        monitoringEntityList: List<LogResponse>
    ): i_2 {
        val event = i_2(
            monitoringStatus,
            requestId,
            ArrayList(),
        )
        // Each log becomes its time and text joined by a space, in list order; an empty list
        // leaves the content empty.
        monitoringEntityList.forEach { item -> event.content.add(item.zonedDateTime + " " + item.log) }
        return event
    }

    /**
     * The value of c() passes through convertToZonedDateTime, and b() is used as the log text
     * unchanged.
     */
    fun toLogItem(monitoringEntity: MonitoringEntity) = LogResponse(
        zonedDateTime = convertToZonedDateTime(monitoringEntity.c()),
        log = monitoringEntity.b()
    )
}
