/*
 * Produces a random version 4 UUID in its standard string form.
 */
package util.id

import java.util.UUID

object UniqueIds {

    @JvmStatic
    fun randomUuid() : String {
        return UUID.randomUUID().toString()
    }
}
