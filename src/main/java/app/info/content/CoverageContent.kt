/*
 * Carries a key, a name and a description as a plain value; equality and hashing use all three
 * strings, so two instances built from the same text compare equal and behave as one entry in
 * hash-based sets.
 */
package app.info.content

class CoverageContent(
    val key: String,
    val name: String,
    val description: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoverageContent) return false

        if (key != other.key) return false
        if (name != other.name) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return "CoverageContent(key=$key, name=$name, description=$description)"
    }
}
