/*
 * Another name for logging.ErrorLogger, so both names denote one type.
 */
package app.errors

typealias ErrorLogger = logging.ErrorLogger
