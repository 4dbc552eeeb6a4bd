package fare

import java.io.Serializable

/**
 * Id of a fare record (the key of a fare variant). The companion holds the forms the callers use on
 * raw keys: a key is taken as it is, and two keys match when they are equal.
 */
@JvmInline
value class FareRecordId(val id: String) : Serializable {
    companion object {
        fun checkValue(id: String): String = id
        fun normalize(id: String): String = id
        fun areEqual(first: String?, second: String?): Boolean = first == second
        fun matches(first: String?, second: String?): Boolean = first == second
    }
}
