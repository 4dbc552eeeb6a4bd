/*
 * Serializable widget snapshot; agent and state are required, tickets default empty.
 */
package widget.data

import java.io.Serializable

data class WidgetData(
    val direction: String? = null,
    val date: String? = null,
    val searchId: String? = null,
    val agent: String,
    val tickets: List<WidgetTicketData> = emptyList(),
    val state: WidgetState,
) : Serializable
