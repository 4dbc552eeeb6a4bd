/*
 * Declares one flag that callers can both read and write.
 */
package api.contract

interface MutableFlag {
    var isFilterInQuickFiltersPlaced: Boolean
}
