/*
 * Makes logging.AppLog usable in package log under the same name, as an alias.
 */
package log

typealias AppLog = logging.AppLog
