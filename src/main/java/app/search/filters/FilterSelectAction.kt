/*
 * Filter action that carries a single FilterCriterion.
 */
package app.search.filters

import app.search.filter.FilterCriterion

internal class FilterSelectAction(public val filter: FilterCriterion) : FilterAction
