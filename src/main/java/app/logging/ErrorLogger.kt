/*
 * Lets app.logging code name logging.ErrorLogger without importing that package.
 */
package app.logging

typealias ErrorLogger = logging.ErrorLogger
