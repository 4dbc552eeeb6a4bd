package datetime

// One step is 30 minutes.
fun Int.toMinute() = this * 30
/**
 * Integer division truncates, so 45 minutes gives 1 step and 29 gives 0.
 */
fun Int.toStep() = this / 30
