/*
 * Keeps two debug string maps, features and urls, as JSON in SharedPreferences and republishes
 * them as DebugConfigData whenever either key changes. Writes go through property delegates that
 * serialize with the shared Gson and commit. The preference listener registered in init then reads
 * the stored map back and copies it into configSubject. When isBuildInternal is false,
 * getConfigData and the observable hand out a default-constructed DebugConfigData, while the maps
 * are still stored and read.
 */
package app.provider

import android.annotation.SuppressLint
import android.content.SharedPreferences
import config.ConfigSection
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import ru.zenvinex.config.data.model.DebugConfigData

/**
 * [DebugConfigStore] хранилище настроек конфигурации.
 *
 */
class DebugConfigStore(
    preferences: SharedPreferences,
    private val isBuildInternal: Boolean
) : SharedPreferences.OnSharedPreferenceChangeListener, DebugConfigSource {
    private var urlsConfigParamsMap: Map<String, String>
            by UrlsPrefsDelegate(preferences, ConfigSection.URLS.name, mutableMapOf())

    private var featuresConfigParamsMap: Map<String, String>
            by FeaturesPrefsDelegate(preferences, ConfigSection.FEATURES.name, mutableMapOf())

    /**
     * Must stay below the delegated properties, because its initializer reads them through
     * getQueryParams and getHeaders. Seeding it with a value keeps it non-null, which the !! reads
     * below rely on. Query params fill the features map and headers fill the urls map.
     */
    private val configSubject = BehaviorSubject.createDefault(
        DebugConfigData(featuresConfigParamsMap = getQueryParams().toMutableMap(), urlsConfigParamsMap = getHeaders().toMutableMap())
    )

    init {
        // Registered after configSubject is initialized, since the callback reads
        // configSubject.value.
        preferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun getConfigData(): DebugConfigData = if (!isBuildInternal) {
        DebugConfigData()
    } else {
        configSubject.value!!
    }

    override fun setQueryParams(map: Map<String, String>) {
        featuresConfigParamsMap = map
    }

    override fun setHeaders(map: Map<String, String>) {
        urlsConfigParamsMap = map
    }

    override fun getQueryParams() = featuresConfigParamsMap

    override fun getConfigDataObservable(): Observable<DebugConfigData> =
        configSubject.map { if (!isBuildInternal) DebugConfigData() else it }

    override fun getHeaders() = urlsConfigParamsMap

    /**
     * Keys are matched against ConfigSection enum names, the same keys the delegates write under,
     * and any other key hits the null branch. Example: setQueryParams(mapOf("a" to "b")) commits
     * JSON under FEATURES, and this emits a copy whose features map is {a=b}.
     */
    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) = when (ConfigSection.values()
        .find { it.name == key }
    ) {
        ConfigSection.FEATURES -> configSubject.onNext(configSubject.value!!.copy(featuresConfigParamsMap = getQueryParams().toMutableMap()))
        ConfigSection.URLS -> configSubject.onNext(configSubject.value!!.copy(urlsConfigParamsMap = getHeaders().toMutableMap()))
        null -> Unit
    }

    private class UrlsPrefsDelegate(
        private val preferences: SharedPreferences,
        private val key: String,
        private val defaultValue: Map<String, String>
    ) : ReadWriteProperty<Any, Map<String, String>> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Map<String, String> =
            preferences.getString(key, null)?.let {
                // With no stored string, or a parse result that is not a Map, the read falls back
                // to defaultValue, an empty map.
                getGson().fromJson(it, Map::class.java) as? Map<String, String>
            } ?: defaultValue

        @SuppressLint("CommitPrefEdits")
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Map<String, String>) {
            with(preferences.edit()) {
                if (value != null) {
                    getGson()
                        .toJson(value, Map::class.java)
                        .let { jsonString -> putString(key, jsonString) }
                } else {
                    remove(key)
                }
            }.commit()
        }
    }
    /**
     * Uses the same read and write logic as UrlsPrefsDelegate, applied to the FEATURES key.
     */
    private class FeaturesPrefsDelegate(
        private val preferences: SharedPreferences,
        private val key: String,
        private val defaultValue: Map<String, String>
    ) : ReadWriteProperty<Any, Map<String, String>> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Map<String, String> =
            preferences.getString(key, null)?.let {
                getGson().fromJson(it, Map::class.java) as? Map<String, String>
            } ?: defaultValue

        @SuppressLint("CommitPrefEdits")
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Map<String, String>) {
            with(preferences.edit()) {
                if (value != null) {
                    getGson()
                        .toJson(value, Map::class.java)
                        .let { jsonString -> putString(key, jsonString) }
                } else {
                    remove(key)
                }
            }.commit()
        }
    }
}
