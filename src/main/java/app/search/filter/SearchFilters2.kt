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
  val transfersCountFilter: TransfersCountFilter

  /**
   * Filter by airline.
   */
  val airlineFilter: AirlineFilter

  /**
   * Фильтр по станции отправления.
   */
  val departuresFilter: DeparturesFilter

  /**
   * Фильтр по станции прибытия.
   */
  val arrivalsFilter: ArrivalsFilter

  /**
   * Filter by train.
   */
  val trainFilter: TrainFilter

  /**
   * Filter by arrival date.
   */
  val arrivalDateFilter: ArrivalDateFilter
}
