/*
 * List item for the subscription switch, carrying whether a subscribe request is in progress;
 * equality covers both the id and that flag.
 */
package changes

import app.core.DelegateItem

class SwitchItem(
    override val id: String = "SWITCH_ITEM_ID",
    private val isSubscribeInProgress: Boolean,
) : DelegateItem<String> {

    fun isSubscribeInProgress(): Boolean = isSubscribeInProgress

    /**
     * Two items with the same id but different progress flags compare unequal, so a change of the
     * flag counts as a different item; hashCode mixes in the same two fields.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is SwitchItem -> false
        id != other.id -> false
        else -> isSubscribeInProgress == other.isSubscribeInProgress
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + isSubscribeInProgress.hashCode()
        return result
    }

    override fun toString(): String {
        return "SwitchItem(id=$id, isSubscribeInProgress=$isSubscribeInProgress)"
    }
}
