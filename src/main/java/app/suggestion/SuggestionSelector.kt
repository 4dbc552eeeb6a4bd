/*
 * Picks one LocationCode suggestion; the Completable reports completion or failure.
 */
package app.suggestion

import app.transport.codes.LocationCode
import io.reactivex.Completable

interface SuggestionSelector {
    fun select(suggestion: LocationCode): Completable
}
