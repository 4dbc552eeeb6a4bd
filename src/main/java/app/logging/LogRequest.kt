package app.logging

import rl.s_2

/**
 * Data class, so equality and copy cover all four fields.
 */
data class LogRequest(
    val requestId: String,
    val deviceId: String,
    val from: s_2,
    val to: s_2,
)
