/*
 * Pairs a search history record with a Text value holding its search dates.
 */
package app.search4

import app.core.text.Text
import app.search.history.SearchHistoryRecord

class SearchRecordWithDates(
    val record: SearchHistoryRecord,
    val searchDatesText: Text,
)
