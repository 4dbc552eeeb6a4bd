/*
 * Wraps another uncaught-exception handler so that CannotDeliverBroadcastException goes to
 * analytics instead, and every other exception goes to the wrapped handler.
 */
package crashreport

class CrashReportHandler(
	private val uncaughtExceptionHandler: Thread.UncaughtExceptionHandler?,
	private val analyticsAction: (Throwable) -> Unit,
) : Thread.UncaughtExceptionHandler {

	/**
	 * The match uses only the simple class name.
	 */
	private fun isCannotDeliverBroadcast(exception: Throwable): Boolean =
		exception::class.simpleName == "CannotDeliverBroadcastException"

	override fun uncaughtException(thread: Thread, exception: Throwable) {
		if (isCannotDeliverBroadcast(exception)) {
			analyticsAction(exception)
		} else {
			uncaughtExceptionHandler?.uncaughtException(thread, exception)
		}
	}
}
