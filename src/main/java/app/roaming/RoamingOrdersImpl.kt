/*
 * Keeps the roaming-orders refresh flag in a preference store, mirrors it into a BehaviorSubject
 * for observers and copies it to AppConfiguration2. CachedPreference delegates storage to
 * PreferenceValue and pushes written values into the subject behind rawFlow. Construction seeds
 * the preference from the config, and refresh() then toggles it and writes the result back to the
 * config.
 */
package app.roaming

import api.contract.AppConfiguration2
import app.core.MutableValue
import app.core.PreferenceStore
import app.core.ValueFlow
import app.core.toggle
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import java.util.Date
import java.util.HashSet

class RoamingOrdersImpl(
    private val appConfigRepo: AppConfiguration2,
    preferences: PreferenceStore
) : RoamingOrders {

    /**
     * Seeding through CachedPreference.set emits the config value, so the subject holds it from
     * the start.
     */
    private val refreshFlag: ValueFlow<Boolean> =
        CachedPreference(PreferenceValue("IS_ROAMING_ORDERS_NEED_REFRESH", preferences))
            .apply { set(appConfigRepo.isRoamingOrdersRefresh) }

    override val refreshState: Observable<Boolean> = refreshFlag.flow

    override fun refresh() {
        refreshFlag.toggle()
        // Reads after toggling, so the config gets the new value.
        appConfigRepo.isRoamingOrdersRefresh = refreshFlag.get()
    }

    private class CachedPreference(private val source: MutableValue<Boolean>) : ValueFlow<Boolean>,
        MutableValue<Boolean> by source {

        override val rawFlow: Observable<Boolean>
            get() = subject

        /**
         * Emits the stored value only if the key already exists; otherwise the subject stays empty
         * until a write.
         */
        private val subject: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>().apply {
            if (isWritable)
                onNext(get())
        }

        override fun update(mapper: (Boolean) -> Boolean) {
            source.update(mapper)
            // Unlike set, emits only while the key is stored.
            if (isWritable)
                subject.onNext(get())
        }

        override fun set(value: Boolean) {
            source.set(value)
            subject.onNext(value)
        }

        override fun get(): Boolean = source.get()

        override val isWritable: Boolean
            get() = source.isWritable
    }

    private class PreferenceValue(
        private val key: String,
        private val preferences: PreferenceStore
    ) : MutableValue<Boolean> {

        override fun get(): Boolean {
            // A missing key or an unsupported type leaves null, which fails the cast
            return (if (preferences.contains(key)) {
                // The subject is Boolean::class, so only the getBoolean branch, defaulting to
                // false, can match.
                when (Boolean::class) {
                    Date::class -> preferences.getDate(key)
                    String::class -> preferences.getString(key, null)
                    HashSet::class -> preferences.getStringSet(key, null)
                    Int::class -> preferences.getInt(key, -1)
                    Boolean::class -> preferences.getBoolean(key, false)
                    Float::class -> preferences.getFloat(key, 0f)
                    Long::class -> preferences.getLong(key, -1)
                    Date::class -> preferences.getDate(key)
                    else -> null
                }
            } else {
                null
            }) as Boolean
        }

        override fun set(value: Boolean) {
            preferences[key] = value
        }

        /**
         * True only once the key has been stored.
         */
        override val isWritable: Boolean
            get() = preferences.contains(key)
    }
}
