package app.info.content

/**
 * Описание результата по билету
 */
data class TicketResultContent(
        /* Описание результата */
        val description: String
)
