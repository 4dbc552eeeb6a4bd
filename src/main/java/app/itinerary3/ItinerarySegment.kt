package app.itinerary3

import aggregate.ValueObject
import app.transport.codes.CarrierCode
import app.transport.codes.LocationCode
import app.transport.codes.TransportModelCode
import java.util.Date
import kotlin.time.Duration
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.SegmentIndex
import ru.zenvinex.core.main.model.TripIndex

/**
 * Сегмент перелёта в рамках [ItineraryTrip].
 *
 * Представляет один перелёт (одну посадку и одну высадку): отправление, прибытие,
 * перевозчик и т.д.
 *
 * Инварианты:
 * - поле [carrierAndNumber] вычисляется автоматически как `{operatingCarrier}-{number}`
 * - [transitSegments] может быть null
 *
 * @property segmentIndex индекс сегмента в заказе
 * @property recordIndex индекс записи в заказе
 * @property tripIndex индекс путешествия в заказе
 * @property transportNumber номер рейса или поезда
 * @property transportMode вид транспорта
 * @property cabinClass класс кабины
 * @property carrierInfo информация о перевозчике
 * @property departure информация об отправлении
 * @property arrival информация о прибытии
 * @property travelDuration продолжительность поездки на данном сегменте
 * @property fareTableExists признак что сегмент тарифный
 * @property isTransitVisaRequired требуется ли транзитная виза для перелёта с данным сегментом
 * @property isNightTransfer является ли пересадка на данном сегменте ночной
 * @property isPortChange является ли сегмент сменой порта
 */
data class ItinerarySegment(
    val segmentIndex: SegmentIndex,
    val recordIndex: RecordIndex,
    val tripIndex: TripIndex,
    val departure: Departure,
    val arrival: Arrival,
    val travelDuration: Duration,
    val carrierInfo: CarrierInfo,
    val isNightTransfer: Boolean,
    private val isPortChange: Boolean,
    val isTransitVisaRequired: Boolean,
    val cabinClass: String,
    val transportNumber: String,
    val transportMode: TransportMode,
    val fareTableExists: Boolean,
    val transitSegments: List<String>?,
) : ValueObject {

    /**
     * Declared in the class body rather than the constructor, so equals, hashCode, toString and
     * componentN ignore it, and copy() recomputes it from the new values. It is stored once at
     * construction, not recomputed on each read. It uses operatingCarrier, not marketingCarrier,
     * and renders the CarrierCode through its toString. For example, an operating carrier rendered
     * as SU with transportNumber 1234 gives SU-1234. An empty transportNumber leaves a trailing
     * hyphen, as in SU-. It depends only on fields that equals already compares, so two equal
     * segments always have the same value.
     */
    val carrierAndNumber: String = "${ carrierInfo.operatingCarrier }-${ transportNumber }"

    /**
     * Информация об отправлении.
     *
     * @property date дата и время отправления
     * @property locationCode код места отправления
     * @property locationInfo информация о месте отправления
     * @property terminalLabel маркер терминала отправления
     */
    data class Departure(
        val date: Date,
        val locationCode: LocationCode,
        val locationInfo: LocationInfo,
        val terminalLabel: String?,
    ) : ValueObject

    /**
     * Информация о прибытии.
     *
     * @property date дата и время прибытия
     * @property locationCode код места прибытия
     * @property locationInfo информация о месте прибытия
     * @property terminalLabel маркер терминала прибытия
     */
    data class Arrival(
        val date: Date,
        val locationCode: LocationCode,
        val locationInfo: LocationInfo,
        val terminalLabel: String?,
    ) : ValueObject

    /**
     * Информация о месте нахождения.
     *
     * @property name название места
     * @property cityName название города
     * @property countryName название страны
     */
    data class LocationInfo(
        val name: String,
        val cityName: String,
        val countryName: String,
    ) : ValueObject

    /**
     * Информация о перевозчике.
     *
     * @property marketingCarrier маркетинговый перевозчик
     * @property operatingCarrier фактический перевозчик
     * @property transportModelCode код модели транспортного средства
     */
    data class CarrierInfo(
        val marketingCarrier: CarrierCode,
        val operatingCarrier: CarrierCode,
        val transportModelCode: TransportModelCode?,
    ) : ValueObject
}
