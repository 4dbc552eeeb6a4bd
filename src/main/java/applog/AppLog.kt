/*
 * Gives logging.AppLog a name in applog, the same type underneath.
 */
package applog

typealias AppLog = logging.AppLog
