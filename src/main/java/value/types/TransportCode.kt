/*
 * Wraps a transport code, rejecting blank text at construction with IllegalArgumentException.
 */
package value.types

import java.io.Serializable

@JvmInline
value class TransportCode(
    val code: String,
) : Serializable {

    init {
        require(code.isNotBlank()) { "Пустой код транспорта" }
    }
}
