/*
 * Carries bonus log entries with their count, limit and offset; the list may be null.
 */
package ru.zenvinex.api.account.model

import ru.zenvinex.api.remote.models.bonus.LogItem

data class BonusLogData(
    val logsCount: Int,
    val limit: Int,
    val offset: Int,
    val logs: MutableList<LogItem>?
)
