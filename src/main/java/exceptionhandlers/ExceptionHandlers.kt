package exceptionhandlers

import analytics.AnalyticsDependencies
import analytics.AnalyticsModule
import crashreport.CrashReportHandler

/** Handlers built on the default one in place now. */
fun AnalyticsModule.exceptionHandlers(dependencies: AnalyticsDependencies) =
    ExceptionHandlers(dependencies, Thread.getDefaultUncaughtExceptionHandler())

/** Reports through analyticsAction what CrashReportHandler reports, and hands the rest to previous. */
fun AnalyticsModule.wrappingExceptionHandler(
    previous: Thread.UncaughtExceptionHandler?,
    analyticsAction: (Throwable) -> Unit,
): Thread.UncaughtExceptionHandler = CrashReportHandler(previous, analyticsAction)

class ExceptionHandlers(private val dependencies: AnalyticsDependencies, private val previous: Thread.UncaughtExceptionHandler?) {
    private val steps = mutableListOf<(Throwable) -> Unit>()

    /** The error goes to the dependencies' onError. */
    fun analytics() = apply { steps += dependencies.onError }

    /** Runs the steps in order, then the previous default handler. */
    fun chain() = Thread.UncaughtExceptionHandler { thread, error ->
        steps.forEach { it(error) }
        previous?.uncaughtException(thread, error)
    }
}
