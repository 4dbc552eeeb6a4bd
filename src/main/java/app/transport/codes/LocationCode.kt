package app.transport.codes

import aggregate.ValueObject
import java.io.Serializable

/**
 * Код локации на транспорте с учётом системы кодировки локации.
 *
 * @property code код локации.
 * @property encoding система кодирования локации.
 */
class LocationCode(
    val code: String,
    val encoding: Encoding
) : ValueObject, Serializable {

    init {
        check(code.isNotBlank()) { "Пустой код локации" }
        // The regex must match the whole code, so an IATAX code is exactly three non-digit
        // characters, e.g. "ABC".
        check(encoding.regex.matches(code)) { "Невалидный код ${encoding.name}: $code" }
    }

    /**
     * Produces the prefixed form that parse accepts, e.g. "iatax:ABC", so parsing it gives an
     * equal code.
     */
    fun toEncodedString(): String {
        return "${encoding.stringLiteral}:$code"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationCode) return false

        if (code != other.code) return false
        if (encoding != other.encoding) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + encoding.hashCode()
        return result
    }

    /** The code under the name the analytics events read it by. */
    val iataCode: String get() = code

    fun hasEncoding(encoding: Encoding): Boolean {
        return this.encoding == encoding
    }

    override fun toString(): String {
        return "LocationCode(code=$code, encoding=$encoding)"
    }

    /**
     * Система кодирования локации.
     *
     * @property stringLiteral строковое представление системы кодирования.
     * @property regex регулярное выражение, задающее формат кода для данной системы.
     */
    enum class Encoding(
        val stringLiteral: String,
        val regex: Regex
    ) {
        IATAX(
            stringLiteral = "iatax",
            regex = Regex("^\\D{3}$")
        ),
        RZD(
            stringLiteral = "rzd",
            regex = Regex("^\\d+$")
        );

        companion object {
            /**
             * Парсинг кодировки локации.
             */
            fun parse(encoding: String): Encoding? {
                // Only the input is lowercased, so "RZD" parses to RZD; an unknown literal gives
                // null.
                return values().find { it.stringLiteral == encoding.lowercase() }
            }
        }

    }

    companion object {
        /** The same parse under the name some callers use. */
        fun of(encodedLocation: String): LocationCode = parse(encodedLocation)

        /**
         * Парсинг кода локации.
         */
        fun parse(encodedLocation: String): LocationCode {
            // No colon means the encoding is inferred, one colon means an explicit prefix, and
            // more are rejected.
            val parsedData = encodedLocation.split(':')

            return when (parsedData.size) {
                1 -> {
                    val locationCode = parsedData[0]
                    // The first encoding whose regex matches wins. The two patterns never overlap,
                    // so "123" is always RZD.
                    val encoding = Encoding.values().find {
                        it.regex.matches(locationCode)
                    } ?: error("Невозможно вывести систему кодирования: $locationCode")

                    LocationCode(locationCode, encoding)
                }
                2 -> {
                    val encodingLiteral = parsedData[0]
                    val locationCode = parsedData[1]
                    val encoding = Encoding.parse(encodingLiteral)
                        ?: error("Неизвестная система кодирования: $encodingLiteral")

                    // The constructor still checks the code against the prefix's regex, so
                    // "rzd:ABC" throws.
                    LocationCode(locationCode, encoding)
                }
                else -> error("Неизвестный формат локации: $encodedLocation")
            }
        }
    }
}
