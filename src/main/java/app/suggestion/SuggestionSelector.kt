package app.suggestion

import app.transport.codes.LocationCode
import we.Completable

/**
 * Takes one location code from the suggestions and reports back through a Completable.
 */
interface SuggestionSelector {
    fun select(suggestion: LocationCode): Completable
}
