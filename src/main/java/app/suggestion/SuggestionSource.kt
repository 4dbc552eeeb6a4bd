package app.suggestion

import app.transport.codes.LocationCode
import io.reactivex.Single

/**
 * Yields the list of location codes offered as suggestions, wrapped in Single.
 */
interface SuggestionSource {
    operator fun invoke(): Single<List<LocationCode>>
}
