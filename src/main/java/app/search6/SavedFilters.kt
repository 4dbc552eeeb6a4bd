/*
 * Wraps one FiltersImpl as the filter state that SearchStore keeps between updates.
 */
package app.search6

import app.trip.filters.FiltersImpl

class SavedFilters(val filters: FiltersImpl)
