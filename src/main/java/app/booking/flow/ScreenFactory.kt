package app.booking.flow

import app.bonuses.BonusesStore

/**
 * Фабрика для создания хранилища бонусов
 */
object ScreenFactory {
    /**
     * Each call returns a new BonusesStore, so callers never share state through this factory.
     */
    @JvmStatic
    fun createScreen(): BonusesStore = BonusesStore()
}
