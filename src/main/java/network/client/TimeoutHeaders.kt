/*
 * Writes a timeout as "value UNIT" text and reads it back, e.g. format(30, SECONDS) gives "30
 * SECONDS".
 */
package network.client

import java.util.concurrent.TimeUnit

internal object TimeoutHeaders {

    const val READ_TIMEOUT = "internal_read_timeout"

    fun format(value: Int, unit: TimeUnit): String = "$value $unit"

    /**
     * Throws if there is no space, the number is not an integer or the unit name is unknown.
     */
    fun parse(headerValue: String): Pair<Int, TimeUnit> = headerValue
        .split(' ')
        .let { it[0].toInt() to TimeUnit.valueOf(it[1]) }

}
