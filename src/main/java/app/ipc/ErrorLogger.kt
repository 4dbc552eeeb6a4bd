/*
 * Lets app.ipc code name logging.ErrorLogger without importing that package.
 */
package app.ipc

typealias ErrorLogger = logging.ErrorLogger
