/*
 * A quick-filter action holding one isDirect flag, compared by value.
 */
package flightfilter

data class ShowOnlyDirect(val isDirect: Boolean) : QuickFilterAction
