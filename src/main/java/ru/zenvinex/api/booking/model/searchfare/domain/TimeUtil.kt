/*
 * Minute-to-hour helpers; minutesToHours truncates, so 150 minutes gives 2.
 */
package ru.zenvinex.api.booking.model.searchfare.domain

import java.util.concurrent.TimeUnit

const val MINUTES_IN_HOUR = 60

internal val Int.minutesToHours: Int
    get() = TimeUnit.MINUTES.toHours(this.toLong()).toInt()
