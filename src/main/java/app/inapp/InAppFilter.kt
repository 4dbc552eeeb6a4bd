/*
 * Decides whether an in-app message is accepted, either as a domain model or as a DTO.
 */
package app.inapp

import app.api.model.InAppMessage
import app.api.model.InAppMessageModel

interface InAppFilter {

    fun accepts(inApp: InAppMessage): Boolean
    fun acceptsDto(inAppDto: InAppMessageModel.Dto): Boolean
}
