/*
 * Pairs a title with a description as a value type whose equals and hashCode use both strings, so
 * blocks with the same text are interchangeable, including inside InformationGuarantee
 * comparisons.
 */
package app.info.content

class InformationAdditionalBlock(val title: String, val description: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InformationAdditionalBlock) return false

        if (title != other.title) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return "InformationAdditionalBlock(title=$title, description=$description)"
    }
}
