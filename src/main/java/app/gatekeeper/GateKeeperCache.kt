package app.gatekeeper

import java.util.concurrent.ConcurrentHashMap

internal class GateKeeperCache {

    /** Map with key - app id, value - gate keeper map. */
    private val gateKeepersByApp = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    /**
     * Searches for gate keepers with required [appId].
     *
     * @return List with gate keepers if any, or null.
     */
    fun getGateKeepers(appId: String): MutableList<GateKeeper>? {
        // Returns a new list on each call; its order follows map iteration, not the saved list.
        return gateKeepersByApp[appId]?.let { gateKeepersMap ->
            ArrayList<GateKeeper>(gateKeepersMap.size).apply {
                gateKeepersMap.forEach { (_, gateKeeper) ->
                    add(gateKeeper)
                }
            }
        }
    }

    /**
     * Saves [gateKeeperList] into cache.
     *
     * @param appId Key for saved [gateKeeperList].
     */
    fun saveGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        // Replaces the app's whole entry and never merges; a repeated name keeps the last one.
        gateKeepersByApp[appId] = ConcurrentHashMap<String, GateKeeper>().apply {
            gateKeeperList.forEach { gatekeeper ->
                put(gatekeeper.name, gatekeeper)
            }
        }
    }
}
