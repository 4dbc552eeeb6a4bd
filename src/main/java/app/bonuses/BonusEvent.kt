/*
 * Signals that BonusesStore emits: bonus data loaded, or the used amount changed.
 */
package app.bonuses

interface BonusEvent {
    data object LoadedBonuses : BonusEvent
    data object UpdateUsedBonusAmount : BonusEvent
}
