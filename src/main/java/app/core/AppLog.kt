/*
 * Gives logging.AppLog a short name inside the app.core package.
 */
package app.core

typealias AppLog = logging.AppLog
