/*
 * Implementers expose eventName; merge combines maps, later ones overwriting duplicate keys.
 */
package params

interface Parameterized {
    companion object ParamsMerger {
        fun merge(vararg params: Map<String, Any?>): Map<String, Any?> = buildMap<String, Any?> {
            params.toList().forEach { putAll(it) }
        }
    }

    val eventName: String
}
