/*
 * Converts the grouped tickets response into TicketRecords while keeping the order and nesting of
 * records, ticket blocks and tickets. Each record's type is matched to a TransportType, and each
 * departure and arrival code is replaced by its city name from the response's codes. An unknown
 * type or city code throws, so the whole mapping fails instead of returning partial records.
 */
package app.refund.mapping

import app.refund.model.TicketBlock
import app.refund.model.TicketInfo
import app.refund.model.TicketRecord
import app.refund.model.TicketRecords
import app.refund.model.TransportType
import ru.zenvinex.refund.data.network.model.CodesJson
import ru.zenvinex.refund.data.network.model.GroupedTicketsJsonResponse
import ru.zenvinex.refund.data.network.model.RecordTicketJson
import ru.zenvinex.refund.data.network.model.RecordsJson

/** Сгруппированные билеты: сопоставляет типы транспорта и коды городов с названиями из codes. */
object GroupedTicketsMapper {
    /**
     * The response's codes table is passed down as the only source for city names.
     */
    fun map(response: GroupedTicketsJsonResponse) =
        TicketRecords(mapRecords(response.records,response.codes))

    /**
     * Throws IllegalStateException when the code has no entry in codes.cities, for example an
     * arrival code that is missing from the table.
     */
    private fun cityName(code: String, codes: ru.zenvinex.refund.data.network.model.CodesJson) =
        codes.cities[code]?.cityName
            ?: throw IllegalStateException("Нет города с кодом $code в списке городов")

    /**
     * error() throws IllegalStateException when no TransportType value equals the record type. If
     * several match, the first one is used.
     */
    private fun mapRecords(records: List<RecordsJson>, codes: ru.zenvinex.refund.data.network.model.CodesJson) =
        records.map { record ->
            val transportType = TransportType.entries
                .find { it.value == record.type }
                ?: error("В TicketTransportType нет типа: ${record.type}")

            // The record index is copied unchanged, and the tickets are mapped with the same codes
            // table.
            TicketRecord(transportType, record.recordIndex, mapTickets(record.tickets,codes))
        }

    /**
     * Each inner list becomes one TicketBlock, so an input such as [[a, b], [c]] yields two
     * blocks. Ticket fields are copied as they are, except that the two cities are resolved to
     * names.
     */
    private fun mapTickets(tickets: List<List<RecordTicketJson>>, codes: ru.zenvinex.refund.data.network.model.CodesJson) =
        tickets.map { ticketBlock ->
            TicketBlock(ticketBlock.map { ticket ->
                TicketInfo(
                    passenger = ticket.passenger,
                    ageType = ticket.birthday,
                    segmentIndex = ticket.segmentIndex,
                    status = ticket.status,
                    fareKey = ticket.fareKey,
                    departureCity = cityName(ticket.departureCity, codes),
                    arrivalCity = cityName(ticket.arrivalCity, codes),
                    departureTime = ticket.departureTime,
                    arrivalTime = ticket.arrivalTime,
                    tripIndex = ticket.tripIndex,
                    recordLocator = ticket.recordLocator,
                    expired = ticket.expired,
                    refundable = ticket.refundable
                )
            })
        }
}
