package app.navigation3

import ru.zenvinex.api.account.model.account_get.Passenger
import java.io.Serializable

/** The passenger screen ("NOTEBOOK_PASSENGER") opened with the id of the request its result answers. */
object FennoNixScreen {
    class WithRequest(val requestId: Int, val passenger: Passenger?) : Serializable
}
