/*
 * Pairs one log text with the zoned date-time it belongs to.
 */
package app.logging

import org.threeten.bp.ZonedDateTime

data class LogResponse(
    val zonedDateTime: ZonedDateTime,
    val log: String
)
