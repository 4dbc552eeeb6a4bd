/*
 * Converts the void response's two status strings into booleans, where only the exact value
 * "success" gives true.
 */
package app.refund.mapping

import app.refund.model.VoidResult
import ru.zenvinex.refund.data.network.model.VoidJsonResponse

object VoidResponseMapper {

    fun mapVoidResponse(response: VoidJsonResponse): VoidResult {
        return VoidResult(
            isVoid = response.void == "success",
            isTicketCreated = response.ticket == "success"
        )
    }
}
