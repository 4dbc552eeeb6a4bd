/*
 * Singleton value that a Single emits when a command returns no data.
 */
package app.booking9

object EmptyResult
