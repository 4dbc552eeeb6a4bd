/*
 * Checks whether a CreatedEvent log request or a monitoring entity carries usable data. A log
 * request passes only if its request id and device id are non-blank and its from and to dates are
 * non-blank and do not parse to midnight 1970-01-01 at UTC. A monitoring entity passes when the
 * value from c(), parsed by parseEntityDate, differs from that same moment.
 */
package app.monitoring.validation

import app.api.model.CreatedEvent
import cloud.galvenor.mobile_sdk.monitoring.data.room.entities.MonitoringEntity
import dates.parseDate
import dates.parseEntityDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class LogRequestValidator {
    private fun isRequestIdValid(logRequest: CreatedEvent): Boolean {
        return logRequest.requestId.isNullOrBlank().not()
    }

    private fun isDeviceIdValid(logRequest: CreatedEvent): Boolean {
        return logRequest.deviceId.isNullOrBlank().not()
    }

    private fun isFromDateValid(logRequest: CreatedEvent): Boolean {
        val defaultZonedDateTime: ZonedDateTime = LocalDateTime.parse(
            "1970-01-01T00:00:00",
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
        ).atZone(ZoneOffset.UTC)
        // The blank check runs first, so parseDate only sees non-blank text; ZonedDateTime
        // equality also compares the zone, so only a result equal to that moment at ZoneOffset.UTC
        // fails.
        return logRequest.from.isNullOrBlank().not()
                && parseDate(logRequest.from) != defaultZonedDateTime
    }

    private fun isToDateValid(logRequest: CreatedEvent): Boolean {
        val defaultZonedDateTime: ZonedDateTime = LocalDateTime.parse(
            "1970-01-01T00:00:00",
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
        ).atZone(ZoneOffset.UTC)
        return logRequest.to.isNullOrBlank().not()
                && parseDate(logRequest.to) != defaultZonedDateTime
    }

    /**
     * Short-circuits in order, so the date parsers run only after both ids pass.
     */
    fun isLogRequestValid(logRequest: CreatedEvent): Boolean =
        isRequestIdValid(logRequest) &&
                isDeviceIdValid(logRequest) &&
                isFromDateValid(logRequest) &&
                isToDateValid(logRequest)

    fun isMonitoringEntityValid(monitoringEntity: MonitoringEntity): Boolean {
        val defaultZonedDateTime: ZonedDateTime = LocalDateTime.parse(
            "1970-01-01T00:00:00",
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
        ).atZone(ZoneOffset.UTC)
        return parseEntityDate(monitoringEntity.c()) != defaultZonedDateTime
    }
}
