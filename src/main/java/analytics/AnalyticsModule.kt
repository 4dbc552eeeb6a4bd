package analytics

/** Where the app's uncaught-exception handlers are made (exceptionhandlers). */
object AnalyticsModule
