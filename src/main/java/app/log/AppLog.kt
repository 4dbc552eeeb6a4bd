/*
 * Lets app.log code name logging.AppLog without importing that package.
 */
package app.log

typealias AppLog = logging.AppLog
