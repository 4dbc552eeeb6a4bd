/*
 * Adapts Firebase Remote Config to RemoteConfigDataSource. create checks that a FirebaseApp
 * exists, then sets defaults and the minimum fetch interval and builds the source. fetch downloads
 * and then activates values, and getAll copies every active parameter into a string map.
 */
package app.provider

import android.content.Context
import app.config.di.DefaultConfigs
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * [RemoteConfigSource] - источник конфигурационных данных, реализованный через [FirebaseRemoteConfig].
 *
 */
class RemoteConfigSource private constructor(
    private val firebaseConfig: FirebaseRemoteConfig,
    private val cacheExpirationSeconds: Long
) : RemoteConfigDataSource {
    /**
     * onComplete runs only when fetch and activation succeed; otherwise onError is called.
     */
    override fun fetch(onComplete: () -> Unit, onError: (Throwable) -> Unit) {
        // Within the given interval, Firebase may serve cached values instead of contacting the
        // server.
        firebaseConfig.fetch(cacheExpirationSeconds)
            .onSuccessTask { firebaseConfig.activate() }
            .addOnSuccessListener {
                onComplete()
            }
            .addOnFailureListener { onError(it) }
    }

    /**
     * Each value is converted with asString. The returned HashMap keeps no key order.
     */
    override fun getAll() = hashMapOf<String, String>().apply {
        firebaseConfig.all
            .forEach { (key, value) ->
                put(key, value.asString())
            }
    }

    companion object {
        /**
         * check throws IllegalStateException when no FirebaseApp is initialized for the context,
         * so getInstance is never reached in that case.
         */
        fun create(context: Context, isBuildInternal: Boolean): RemoteConfigDataSource =
            FirebaseApp.getApps(context)
                .isNotEmpty()
                .also { isNotEmpty ->
                    check(isNotEmpty) { "FirebaseApp.getApps(context).isEmpty() == true" }
                }
                .let {
                    FirebaseRemoteConfig.getInstance()
                }.let {
                    // Example: an internal build gets 0, so every fetch goes to the server; other
                    // builds get 3600, so the server is contacted at most once an hour.
                    val cacheExpirationSeconds =
                        (if (isBuildInternal) {
                            0
                        } else {
                            3600
                        }).toLong()

                    // The defaults and settings calls return Tasks that are not awaited before the
                    // source is constructed.
                    RemoteConfigSource(
                        it.also { config ->
                            config.setDefaultsAsync(DefaultConfigs.defaults)
                        }.also { config ->
                            config.setConfigSettingsAsync(
                                FirebaseRemoteConfigSettings.Builder()
                                    .setMinimumFetchIntervalInSeconds(cacheExpirationSeconds)
                                    .build()
                            )
                        },
                        cacheExpirationSeconds
                    )
                }
    }
}
