/*
 * Immutable analytics record of timestamp, formatted date-time, sequence number and data string.
 */
package ru.zenvinex.analytics.kb

data class ZenvinexAnalyticsEntity (
    val timestamp: Long,
    val dateTime: String,
    val seq: Int,
    val data: String
)
