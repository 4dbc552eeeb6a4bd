package bonus.state

import app.resources.R

/**
 * A bonus card's look: one entry per level (index 0 blue, 1 gold, 2 platinum, named by the
 * account's type as BonusViewStateFactory reads them) and per state of the card in the pager.
 */
enum class BonusCardsPagerEnum(val index: Int, val accountType: String, val cardColor: Int, val status: Int) {
    REGULAR_ACTIVE(0, "regular", R.color.bonus_blue, R.string.profile_bonuses_blue),
    REGULAR_SELECTABLE(0, "regular", R.color.bonus_blue, R.string.profile_bonuses_blue),
    REGULAR_LOCKED(0, "regular", R.color.bonus_blue, R.string.profile_bonuses_blue),
    GOLD_ACTIVE(1, "gold", R.color.bonus_gold, R.string.profile_bonuses_gold),
    GOLD_SELECTABLE(1, "gold", R.color.bonus_gold, R.string.profile_bonuses_gold),
    GOLD_LOCKED(1, "gold", R.color.bonus_gold, R.string.profile_bonuses_gold),
    PLATINUM_ACTIVE(2, "platinum", R.color.bonus_platinum, R.string.profile_bonuses_platinum),
    PLATINUM_SELECTABLE(2, "platinum", R.color.bonus_platinum, R.string.profile_bonuses_platinum),
    PLATINUM_LOCKED(2, "platinum", R.color.bonus_platinum, R.string.profile_bonuses_platinum);

    companion object {
        /** The card at position: the user's own card, one that may be picked, or one above it. */
        fun from(position: Int, isActive: Boolean, selectable: Boolean): BonusCardsPagerEnum {
            val level = entries.filter { it.index == position }
            return when {
                isActive -> level[0]
                selectable -> level[1]
                else -> level[2]
            }
        }

        /** The active entry of the account's level, or null for a type no card has. */
        fun fromAccountType(accountType: String): BonusCardsPagerEnum? =
            entries.firstOrNull { it.accountType == accountType }
    }
}
