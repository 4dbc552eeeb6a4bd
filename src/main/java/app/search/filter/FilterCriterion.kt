/*
 * Sealed marker for criteria, so when-expressions over them can be exhaustive.
 */
package app.search.filter

sealed interface FilterCriterion
