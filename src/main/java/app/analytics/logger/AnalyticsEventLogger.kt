/*
 * Gives the logger package the analytics8 event logger under the same name.
 */
package app.analytics.logger

typealias AnalyticsEventLogger = app.analytics8.AnalyticsEventLogger
