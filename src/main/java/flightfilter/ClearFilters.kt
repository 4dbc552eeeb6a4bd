/*
 * A quick-filter action with no data, used as one shared instance.
 */
package flightfilter

object ClearFilters : QuickFilterAction
