/*
 * Gives this package the analytics8 event logger under the same name.
 */
package analytics

typealias AnalyticsEventLogger = app.analytics8.AnalyticsEventLogger
