package app.search.calendar

/**
 * Selection code here branches only on DATE_RANGE. SINGLE_DATE and DAYS_COUNT both take the
 * single-date path.
 */
enum class SelectionType {

  /** Выбор единой даты. */
  SINGLE_DATE,

  /** Выбор диапазона дат. */
  DATE_RANGE,

  /** Выбор кол-ва дней. */
  DAYS_COUNT;

}
