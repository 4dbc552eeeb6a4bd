/*
 * Holds app state and settings, read and written synchronously, plus a suspending refresh.
 */
package galvenor

import entities.AppSettings
import entities.AppState

interface AppStateRepository {

    suspend fun refresh()
    fun getState(): AppState

    fun getSettings(): AppSettings

    fun setSettings(configuration: AppSettings)
}
