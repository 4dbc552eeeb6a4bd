/*
 * Gives this package the analytics event logger under its own name.
 */
package eventlogger

typealias AnalyticsEventLogger = app.analytics8.AnalyticsEventLogger
