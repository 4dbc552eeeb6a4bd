/*
 * Joins integers into comma-separated text and parses that text back, with empty text giving an
 * empty list.
 */
package converters2

class IntListCodec {
    fun joinIds(list: List<Int>) = list.joinToString(",")
    fun parseIds(string: String): List<Int> {
        return string.takeIf { it.isNotEmpty() }?.split(",")?.map(String::toInt) ?: emptyList()
    }
}
