/*
 * Lets app.logs code name logging.AppLog without importing that package.
 */
package app.logs

typealias AppLog = logging.AppLog
