package constraints

import androidx.work.Logger

/**
 * Log tag used by [WorkConstraintsTracker].
 */
object WorkConstraintsTag {
    /**
     * Built once, on first access to the object, through Logger.tagWithPrefix.
     */
    val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
}
