package app.suggestion

import app.transport.codes.LocationCode
import we.v_2

/**
 * Yields the list of location codes offered as suggestions, wrapped in v_2.
 */
interface SuggestionSource {
    operator fun invoke(): v_2<List<LocationCode>>
}
