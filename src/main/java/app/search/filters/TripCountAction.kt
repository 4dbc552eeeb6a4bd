/*
 * Filter action pairing a trip index with a nullable transfers count.
 */
package app.search.filters

import app.search.filter.TransfersCountFilter

internal class TripCountAction(
    public val tripIndex: Int, public val count: TransfersCountFilter.TransfersCount?,
) : FilterAction
