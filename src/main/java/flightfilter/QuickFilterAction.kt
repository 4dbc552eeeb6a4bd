/*
 * Marker type for events that the quick-filter list row sends to its dispatcher.
 */
package flightfilter

sealed interface QuickFilterAction
