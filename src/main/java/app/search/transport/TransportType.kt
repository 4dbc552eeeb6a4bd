/*
 * Labels for which kinds of transport a search result contains.
 */
package app.search.transport

enum class TransportType {
    UNKNOWN,
    ONLY_AVIA,
    HAS_TRAINS,
    CONTAINS_RZD,
    ONLY_RZD,
}
