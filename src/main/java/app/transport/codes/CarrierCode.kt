/*
 * Wraps a non-blank carrier code string, and a blank value throws IllegalStateException on
 * construction.
 */
package app.transport.codes

import aggregate.ValueObject
import java.io.Serializable

@JvmInline
value class CarrierCode(val value: String) : ValueObject, Serializable {
    init {
        check(value.isNotBlank()) { "Пустой код перевозчика" }
    }

    /**
     * "KCFA" gives "KC", and a one-character code comes back whole.
     */
    fun airlinePrefix(): String =
        value.take(2)

    companion object {
        fun checkNotBlank(value: String) = CarrierCode(value)
    }
}
