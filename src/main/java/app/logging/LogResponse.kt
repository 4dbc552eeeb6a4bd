package app.logging

import rl.s_2

/**
 * Data class, so two responses are equal only when both fields match.
 */
data class LogResponse(
    val zonedDateTime: s_2,
    val log: String
)
