/*
 * Holds one Logger.LogLevel; as a data class, tags with equal levels compare equal.
 */
package app.network

import app.log.Logger

data class LogLevelRequestTag(val level: Logger.LogLevel)
