/*
 * Filters analytics data against a deprecation config: enable() switches the filter on and parses
 * the config into two tables, event names to drop entirely and per-event lists of parameter keys
 * to strip. removeDeprecatedEvents and removeDeprecatedParams then edit caller-owned collections
 * in place using those tables, and both do nothing until enable() has run. Every entry point first
 * checks CrashGuard and hands any Throwable to it, so a failure here never propagates to the
 * caller.
 */
package app.analytics.deprecation

import app.fensatix.CrashGuard
import config.JsonUtils
import ancillary5.OrderStatus
import events.Event
import org.json.JSONObject
import sdk.AppContextHolder

internal object DeprecatedEventFilter {
    private var enabled = false
    /**
     * Events kept but with some parameters stripped, one rule per config key whose
     * is_deprecated_event flag is not true.
     */
    private val rules = mutableListOf<DeprecatedEventRule>()
    /**
     * Names of events removed whole; a name lands here or in rules, never both.
     */
    private val deprecatedEvents = hashSetOf<String>()

    @JvmStatic
    fun enable() {
        if (CrashGuard.isObjectCrashing(this)) return
        try {
            enabled = true
            loadRules()
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, this)
        }
    }

    class DeprecatedEventRule(
        val eventName: String,
        var deprecateParams: List<String>
    )


    @Synchronized
    private fun loadRules() {
        if (CrashGuard.isObjectCrashing(this)) return
        try {
            // A null config returns before clearing, so earlier rules stay in effect.
            val loadConfig = OrderStatus.loadConfig(AppContextHolder.getContext(), false) ?: return

            val json = loadConfig.json

            if (json != null && json.isNotEmpty()) {
                val root = JSONObject(json)

                // Clearing only after a non-empty config parses means a reload replaces the tables
                // rather than appending to them.
                rules.clear()
                deprecatedEvents.clear()

                val keys = root.keys()
                while (keys.hasNext()) {
                    val key = keys.next()

                    // A key whose value is not an object makes getJSONObject throw, which ends the
                    // loop, keeping only rules built so far. For example
                    // {"purchase":{"deprecated_param":["coupon"]},"old":{"is_deprecated_event":true}}
                    // yields rule purchase→[coupon] and deprecated event old.
                    root.getJSONObject(key)?.let { eventObject ->
                        if (eventObject.optBoolean("is_deprecated_event")) {
                            deprecatedEvents.add(key)
                        } else {
                            val deprecatedParamArray = eventObject.optJSONArray("deprecated_param")
                            val rule = DeprecatedEventRule(key, ArrayList())
                            if (deprecatedParamArray != null) {
                                rule.deprecateParams = JsonUtils.toStringList(deprecatedParamArray)
                            }
                            rules.add(rule)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // settings that cannot be parsed are ignored
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, this)
        }
    }

    @JvmStatic
    fun removeDeprecatedParams(parameters: MutableMap<String, String>, eventName: String) {
        if (CrashGuard.isObjectCrashing(this)) return
        try {
            if (!enabled) return

            // Iterating over a copy of the keys lets parameters.remove run without disturbing the
            // iteration.
            var keys = parameters.keys.toMutableList()

            // The snapshot guards against a concurrent reload clearing rules mid-loop.
            rules.toList().forEach { rule ->
                if (rule.eventName == eventName) {
                    keys.forEach { key ->
                        if (rule.deprecateParams.contains(key)) {
                            parameters.remove(key)
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, this)
        }
    }

    @JvmStatic
    fun removeDeprecatedEvents(events: MutableList<Event>) {
        if (CrashGuard.isObjectCrashing(this)) return
        try {
            if (!enabled) return

            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (deprecatedEvents.contains(event.eventName)) {
                    // Removing through the iterator is what allows deletion while walking the
                    // list.
                    iterator.remove()
                }
            }
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, this)
        }
    }
}
