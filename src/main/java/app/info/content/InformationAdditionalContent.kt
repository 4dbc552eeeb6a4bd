/*
 * Holds a line of text with a flag for showing a check icon; equals and hashCode cover both
 * fields, so the same text with a different flag counts as a different item.
 */
package app.info.content

class InformationAdditionalContent(
    val text: String,
    val hasCheckIcon: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InformationAdditionalContent) return false

        if (text != other.text) return false
        if (hasCheckIcon != other.hasCheckIcon) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + hasCheckIcon.hashCode()
        return result
    }

    override fun toString(): String {
        return "InformationAdditionalContent(text=$text, hasCheckIcon=$hasCheckIcon)"
    }
}
