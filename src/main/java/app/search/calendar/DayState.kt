package app.search.calendar

/**
 * The states form three groups: DISABLE*, SELECTED_* and UNSELECTED_*. The SINGLE/START/RANGE/END
 * suffix gives the day's place in a range.
 */
enum class DayState {
  /** Доступно. */
  AVAILABLE,

  /** Недоступно для выбора. */
  DISABLE,

  /** Недоступно для выбора. Одна дата (не диапазон). */
  DISABLE_SINGLE,

  /** Недоступно для выбора. Первый день диапазона. */
  DISABLE_START,

  /** Недоступно для выбора. Внутренний день диапазона. */
  DISABLE_RANGE,

  /** Недоступно для выбора. Последний день диапазона. */
  DISABLE_END,

  // ────────────────────────────────── Выбранные ──────────────────────────────

  /** Доступно. Одна дата (не диапазон). */
  SELECTED_SINGLE,

  /** Доступно. Первый день диапазона. */
  SELECTED_START,

  /** Доступно. Внутренний день диапазона. */
  SELECTED_RANGE,

  /** Доступно. Последний день диапазона. */
  SELECTED_END,

  // ───────────────────────────── Не выбранные ────────────────────────────────

  /** Доступно. Одна дата (не диапазон). */
  UNSELECTED_SINGLE,

  /** Доступно. Первый день диапазона. */
  UNSELECTED_START,

  /** Доступно. Внутренний день диапазона. */
  UNSELECTED_RANGE,

  /** Доступно. Последний день диапазона. */
  UNSELECTED_END;

  /** Выбрано? */
  val isSelected: Boolean
    get() {
      return when (this) {
        SELECTED_SINGLE,
        SELECTED_START,
        SELECTED_RANGE,
        SELECTED_END -> true
        else -> false
      }
    }

  /** Недоступно для выбора? */
  val isDisabled: Boolean
    get() {
      return when (this) {
        // Plain DISABLE has no position suffix but still counts as disabled.
        DISABLE,
        DISABLE_SINGLE,
        DISABLE_START,
        DISABLE_RANGE,
        DISABLE_END -> true
        else -> false
      }
    }

  /** Доступно для выбора? */
  val isSelectableSlot: Boolean
    get() {
      // AVAILABLE is in neither list, so it is not a selectable slot.
      return when (this) {
        // [UNSELECTED]
        UNSELECTED_SINGLE,
        UNSELECTED_START,
        UNSELECTED_RANGE,
        UNSELECTED_END,
        // [SELECTED]
        SELECTED_SINGLE,
        SELECTED_START,
        SELECTED_RANGE,
        SELECTED_END -> true
        else -> false
      }
    }

  /** Получить следующее состояние в соотвествии с [isSelect]. */
  fun withSelection(isSelect: Boolean): DayState {
    // Only suffixed SELECTED_/UNSELECTED_ states flip, and they keep their suffix: UNSELECTED_END
    // with true gives SELECTED_END. AVAILABLE and every DISABLE* state are returned unchanged.
    return when (isSelect) {
      true -> when (this) {
        UNSELECTED_SINGLE -> SELECTED_SINGLE
        UNSELECTED_START -> SELECTED_START
        UNSELECTED_RANGE -> SELECTED_RANGE
        UNSELECTED_END -> SELECTED_END
        else -> this
      }
      false -> when (this) {
        SELECTED_SINGLE -> UNSELECTED_SINGLE
        SELECTED_START -> UNSELECTED_START
        SELECTED_RANGE -> UNSELECTED_RANGE
        SELECTED_END -> UNSELECTED_END
        else -> this
      }
    }
  }

}
