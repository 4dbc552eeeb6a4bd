/*
 * Serializable group of search variants under one id, with equality and hash over the id and the
 * full ordered variant list.
 */
package booking.search

import java.io.Serializable

class SearchVariantGroup(
    val groupId: String,
    val variants: List<SearchVariant>
) : Serializable {
    /**
     * Throws NoSuchElementException when variants is empty; otherwise it returns the list's first
     * entry as given, without sorting.
     */
    fun getFirstVariant(): SearchVariant {
        return variants.first()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SearchVariantGroup) {
            return false
        }
        if (groupId != other.groupId) {
            return false
        }
        return variants == other.variants
    }

    override fun hashCode(): Int {
        var result = groupId.hashCode()
        result = 31 * result + variants.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchVariantGroup(groupId=" + groupId + ", variants=" + variants + ")"
    }
}
