/*
 * Serializable set of suggest screen inputs: request id, hint, place type, an optional query, an
 * optional direction, and the source screen.
 */
package app.search.suggest

import app.analytics.ScreenName
import app.core.text.Text
import app.cydefen.PlaceType
import java.io.Serializable

class SuggestScreenParams(

    val requestId: Int,

    val hint: Text?,

    val suggestType: PlaceType,

    val query: String? = null,

    val suggestInputIcon: LocationDirection? = null,

    val source: ScreenName

) : Serializable
