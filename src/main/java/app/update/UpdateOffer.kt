/*
 * Limits how often an update for one version is offered: at most three times, a week apart. create
 * makes an offer due at once with no attempts; each non-null offerNextAttempt result is a copy
 * with the count raised by one and the date set seven days past DateUtils' start-of-day calendar,
 * so callers must keep that copy.
 */
package app.update

import app.core.DateUtils
import kotlin.reflect.KFunction
import java.util.Calendar
import java.util.Date

data class UpdateOffer private constructor(
  val versionCode: AppVersionCode,
  val nextAttemptDate: Date,
  val pastAttemptsCount: Int,
) {

  init {
    check(pastAttemptsCount >= 0)
  }

  fun offerNextAttempt(): UpdateOffer? {
    if (pastAttemptsCount >= 3) {
      return null
    }
    val currentDate = Date()
    // An offer is due once now reaches nextAttemptDate, so create() makes it due immediately.
    if (currentDate < nextAttemptDate) {
      return null
    }
    return rescheduleAfterWeek(currentDate)
  }

  private fun rescheduleAfterWeek(currentDate: Date): UpdateOffer {
    val nextAttemptCalendar = DateUtils.calendarAtStartOfDay(currentDate)
    nextAttemptCalendar.add(Calendar.DAY_OF_MONTH, 7)
    val nextAttemptDate = nextAttemptCalendar.time
    return copy(
      nextAttemptDate = nextAttemptDate,
      pastAttemptsCount = pastAttemptsCount + 1
    )
  }

  companion object {

    // Reference to the private constructor
    val constructorReference: KFunction<UpdateOffer> = ::UpdateOffer

    fun create(
      versionCode: AppVersionCode,
    ): UpdateOffer {
      return UpdateOffer(
        versionCode = versionCode,
        nextAttemptDate = Date(),
        pastAttemptsCount = 0
      )
    }
  }
}
