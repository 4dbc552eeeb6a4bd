/*
 * Immutable snapshot of the form; errors map true to a field that passed validation.
 */
package childticket

import java.util.Date
import profile.ProfileField

data class ChildTicketFormViewState(
    val uploaderId: Int,
    val birthdate: Date? = null,
    val isAdult: Boolean = false,
    val description: String = "",
    val errors: Map<ProfileField, Boolean> = mapOf(),
)
