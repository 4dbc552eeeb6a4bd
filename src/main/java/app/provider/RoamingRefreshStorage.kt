/*
 * Stores one boolean flag in PreferenceStore that marks whether roaming orders need refreshing.
 */
package app.provider

import app.core.PreferenceStore

/**
 * [RoamingRefreshStorage] локальное хранилище состояния, которое указывает надо ли обновить роуминг заказы.
 *
 */
internal class RoamingRefreshStorage(private val preferences: PreferenceStore) {

    fun setRoamingOrdersNeedRefresh(value: Boolean) = preferences.set(PREF_IS_ROAMING_ORDERS_NEED_REFRESH, value)

    /**
     * Reads true when the flag was never set, and also when the store returns null.
     */
    fun isRoamingOrdersNeedRefresh() = preferences.getBoolean(PREF_IS_ROAMING_ORDERS_NEED_REFRESH, true) ?: true

    companion object {

        private const val PREF_IS_ROAMING_ORDERS_NEED_REFRESH = "PREF_IS_ROAMING_ORDERS_NEED_REFRESH"
    }
}
