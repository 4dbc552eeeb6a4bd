package app.search.filter

/**
 * Конфиг фильтрации расписания.
 */
interface SearchFilters2 : Iterable<FilterItem> {

  /**
   * Фильтр по времени отправления.
   */
  val departureTimeFilter: DepartureTimeFilter

  /**
   * Фильтр по времени прибытия.
   */
  val arrivalTimeFilter: ArrivalTimeFilter

  /**
   * Фильтр дат.
   */
  val departureDateFilter: DepartureDateFilter

  /**
   * Фильтр времени в пути.
   */
  val travelTimeFilter: TravelTimeFilter

  /**
   * Фильтр количества пересадок.
   */
  val transfersFilter: TransfersCountFilter

  /**
   * Filter by carrier.
   */
  val carrierFilter: CarrierFilter

  /**
   * Фильтр по станции отправления.
   */
  val departuresFilter: DeparturesFilter

  /**
   * Фильтр по станции прибытия.
   */
  val arrivalsFilter: ArrivalsFilter

  /**
   * Фильтр температуры.
   */
  val temperatureFilter: TemperatureFilter

  /**
   * Filter by price.
   */
  val priceFilter: PriceFilter
}
