/*
 * Filter action pairing a trip index with a FilterItem.
 */
package app.search.filters

import app.search.filter.FilterItem

internal class TripFilterAction(public val tripIndex: Int, public val filter: FilterItem) : FilterAction
