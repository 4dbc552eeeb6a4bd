/*
 * Collapses raw analytics event names into group keys read from a config. initialize loads groups,
 * each a key plus a list of event names, into eventGroups. mapEventName then returns the key of
 * the group that lists a given name, or the name itself. Until initialize has produced at least
 * one group, the loaded flag keeps names passing through unchanged. Each entry point returns early
 * when CrashGuard ignores this class, and reports any Throwable to CrashGuard instead of throwing.
 */
package app.analytics.events2

import app.fensatix.CrashGuard
import app.context.AppContextHolder
import app.settings.FeatureFlags
import app.settings.OrderStatus
import java.util.HashMap
import java.util.HashSet

object EventNameMapper {

    /**
     * Maps a group key to the set of event names it covers. Each load replaces it with a fresh
     * map, so a load that fails partway keeps only the groups added before the failure.
     */
    private var eventGroups: MutableMap<String, HashSet<String>> = HashMap()
    /**
     * Only initialize sets this, and only when eventGroups ends up non-empty. Nothing clears it,
     * so a later load that yields no groups still leaves it true.
     */
    private var loaded = false

    @JvmStatic
    fun initialize() {
        if (CrashGuard.isIgnored(EventNameMapper::class.java)) return
        try {
            loadEventGroups()
            if (eventGroups.isNotEmpty()) {
                loaded = true
            }
        } catch (e: Throwable) {
            CrashGuard.report(e, EventNameMapper::class.java)
        }
    }

    /**
     * Scans every group in turn. If a name appears in more than one group, which key is returned
     * depends on HashMap iteration order.
     */
    private fun findGroupKey(eventName: String): String? {
        if (CrashGuard.isIgnored(this)) return null

        try {
            for (key: String in eventGroups.keys) {
                val eventSet = (eventGroups)[key]
                if (eventSet != null && eventSet.contains(eventName)) {
                    return key
                }
            }
            return null
        } catch (e: Throwable) {
            CrashGuard.report(e, this)
        }

        return null
    }

    private fun loadEventGroups() {
        if (CrashGuard.isIgnored(this)) return

        try {
            val raw = OrderStatus.loadConfig(AppContextHolder.contextKey(), false)
            // With no config the current map is left in place rather than emptied.
            if (raw == null) return

            try {
                eventGroups = HashMap()
                val groupsArray = raw.groups()
                val count: Int
                if (groupsArray != null && groupsArray.length() != 0) {
                    count = groupsArray.length()
                    for (i in 0 until count) {
                        val group = groupsArray.getJSONObject(i)
                        // Entries missing either field are skipped, and the loop goes on to the
                        // next one.
                        if (group.has("key") && group.has("value")) {
                            val key: String? = group.getString("key")
                            val eventsArray = group.getJSONArray("value")
                            if (key != null) {
                                val ev = FeatureFlags.parseStringSet(eventsArray)
                                if (ev != null) {
                                    (eventGroups)[key] = ev
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // A malformed entry keeps the groups read before it
            }
        } catch (e: Throwable) {
            CrashGuard.report(e, this)
        }
    }

    @JvmStatic
    fun mapEventName(eventName: String): String? {
        if (CrashGuard.isIgnored(EventNameMapper::class.java)) return null

        try {
            // A name that no group lists comes back unchanged, as does every name before a
            // successful initialize; for example "open" stays "open" unless some group's set
            // contains it.
            if (loaded) {
                val groupKey = findGroupKey(eventName)
                if (groupKey != null) {
                    return groupKey
                }
            }
            return eventName
        } catch (e: Throwable) {
            CrashGuard.report(e, EventNameMapper::class.java)
        }

        return null
    }
}
