/*
 * Gives app.analytics the analytics8 event logger under the same name.
 */
package app.analytics

typealias AnalyticsEventLogger = app.analytics8.AnalyticsEventLogger
