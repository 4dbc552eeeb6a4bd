/*
 * Sets the process-wide default uncaught exception handler, choosing between an analytics handler
 * chain built from the dependencies and a wrapper that keeps the existing handler.
 */
package app.crashhandler

import analytics.AnalyticsDependencies
import analytics.AnalyticsModule
import exceptionhandlers.exceptionHandlers
import exceptionhandlers.wrappingExceptionHandler

object CrashHandlerInstaller {
    @JvmStatic
    fun install(
        isEnabled: Boolean,
        dependencies: AnalyticsDependencies,
        analyticsAction: (Throwable) -> Unit,
    ) {
        if (isEnabled) {
            Thread.setDefaultUncaughtExceptionHandler(
                AnalyticsModule.exceptionHandlers(
                    dependencies,
                ).analytics().chain()
            )
        } else {
            // Keeps the current default handler and reports through analyticsAction
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            // The existing handler must be read before it is replaced; it is null when none was
            // set, and it is passed on as is.
            Thread.setDefaultUncaughtExceptionHandler(
                AnalyticsModule.wrappingExceptionHandler(
                    defaultUncaughtExceptionHandler,
                    analyticsAction
                )
            )
        }
    }
}
