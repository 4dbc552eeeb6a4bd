/*
 * Lets app.logging code name logging.AppLog without importing that package.
 */
package app.logging

typealias AppLog = logging.AppLog
