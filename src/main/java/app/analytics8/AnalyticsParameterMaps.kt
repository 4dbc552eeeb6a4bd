package app.analytics8

/**
 * Empty input gives null, not an empty list; ("a", 1) becomes {name=a, value=1}.
 */
fun toParameterMaps(parameters: List<Pair<String, Any?>>): List<Map<String, Any?>>? {
    return if (parameters.isEmpty()) null else parameters.map { (name, value) -> mapOf("name" to name, "value" to value) }
}
