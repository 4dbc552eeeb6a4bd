package app.search.filter

import java.util.Date

/**
 * Fitler for arriving in certain dates
 *
 * @param earliestDate not earlier then this date
 * @param latestDate not later then this date
 */
data class ArrivalDateFilter(val earliestDate: Date?, val latestDate: Date?) : FilterItem
