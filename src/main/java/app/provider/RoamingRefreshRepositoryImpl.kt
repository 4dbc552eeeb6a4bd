package app.provider

import api.contract.MutableFlag
import app.core.PreferenceStore

/**
 * [RoamingRefreshRepositoryImpl] имплементация хранилища состояния, которое указывает надо ли обновить роуминг заказы.
 *
 */
internal class RoamingRefreshRepositoryImpl(preferences: PreferenceStore) : MutableFlag {
    /**
     * MutableFlag's property reads and writes the roaming-orders refresh flag.
     */
    private val storage = RoamingRefreshStorage(preferences)

    override var isFilterInQuickFiltersPlaced: Boolean
        get() = storage.isRoamingOrdersNeedRefresh()
        set(value) = storage.setRoamingOrdersNeedRefresh(value)
}
