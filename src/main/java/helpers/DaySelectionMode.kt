package helpers

import androidx.annotation.IntDef

/**
 * The calendar's selection mode (DaySelectionState.mode): 0 picks a single day, 1 picks a range.
 */
@IntDef(0, 1)
@Retention(AnnotationRetention.SOURCE)
annotation class DaySelectionMode
