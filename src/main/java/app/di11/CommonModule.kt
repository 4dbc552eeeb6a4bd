/*
 * Builds the two common bindings: the RoamingOrders instance, made from the app configuration and
 * the preference store, and a PersonsAndRoomsInteractor that needs no inputs.
 */
package app.di11

import app.core.PreferenceStore
import api.contract.AppConfiguration2
import app.passengers.ui.PersonsAndRoomsInteractor
import app.passengers.ui.PersonsAndRoomsInteractorImpl
import app.roaming.RoamingOrders
import app.roaming.RoamingOrdersImpl

object CommonModule {

    @JvmStatic
    fun createPreferencesStore(
        appConfigRepo: AppConfiguration2,
        preferences: PreferenceStore,
    ): RoamingOrders {
        return RoamingOrdersImpl(appConfigRepo, preferences)
    }

    @JvmStatic
    fun createDefaultStore(): PersonsAndRoomsInteractor {
        return PersonsAndRoomsInteractorImpl()
    }
}
