/*
 * Filter action carrying one Sorting value.
 */
package app.search.filters

import app.search.filter.Sorting

internal class SortFilterAction(public val sorting: Sorting) : FilterAction
