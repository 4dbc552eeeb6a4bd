/*
 * List item for the changes info card: equality and hashCode use only id, so any two instances
 * built with the default id compare equal and hash alike.
 */
package changes

import app.core.DelegateItem

class ChangesInfoCardItem(
    override val id: String = "CHANGES_INFO_ITEM_ID"
) : DelegateItem<String> {

    /**
     * No field other than id is checked, so for equality an item is fully identified by its id.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is ChangesInfoCardItem -> false
        id != other.id -> false
        else -> true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "ChangesInfoCardItem(id=$id)"
    }
}
