package app.search.filter

import java.util.Date

/**
 * Filter for leaving in certain dates
 *
 * @param earliestDate not earlier then this date
 * @param latestDate not later then this date
 */
data class DepartureDateFilter(val earliestDate: Date?, val latestDate: Date?) : FilterItem
