/*
 * Turns name and value pairs into maps with "name" and "value" keys, or null for an empty list.
 */
package app.analytics8

fun List<Pair<String, Any?>>.toParameterMaps(): List<Map<String, Any?>>? {
    return if (isEmpty()) null else map { (name, value) -> mapOf("name" to name, "value" to value) }
}
