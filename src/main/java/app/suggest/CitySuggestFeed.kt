/*
 * Declares a source that supplies suggestion labels as one Single list.
 */
package app.suggest

import app.route.model.Labels
import io.reactivex.Single

interface CitySuggestFeed {
    val suggestions: Single<out List<Labels>>
}
