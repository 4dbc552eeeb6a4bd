/*
 * Function type taking a SearchQuery and a Date and returning a SearchQuery.
 */
package app.search.filters

import app.interval.SearchQuery
import java.util.Date

public interface DateMapper : Function2<SearchQuery, Date, SearchQuery>
