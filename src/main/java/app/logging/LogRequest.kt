/*
 * Holds a log request's id, device id and its from–to time range.
 */
package app.logging

import org.threeten.bp.ZonedDateTime

data class LogRequest(
    val requestId: String,
    val deviceId: String,
    val from: ZonedDateTime,
    val to: ZonedDateTime,
)
