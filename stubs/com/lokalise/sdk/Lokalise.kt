// Stand-in for the Lokalise SDK (over-the-air translations, not served by the registry; only the
// members this app calls). There is no translation server here: the strings bundled with the app are
// the current ones, so every update check ends as "not needed".
package com.lokalise.sdk

import android.app.Application
import android.content.Context

object Lokalise {
    private val callbacks = mutableListOf<LokaliseCallback>()

    fun addCallback(callback: LokaliseCallback) {
        callbacks += callback
    }

    fun init(application: Application, sdkToken: String, projectId: String) {
    }

    fun setPreRelease(preRelease: Boolean) {
    }

    fun updateTranslations() {
        callbacks.forEach { it.onUpdateNotNeeded() }
    }
}

interface LokaliseCallback {
    fun onUpdated(oldBundleId: Long, newBundleId: Long)
    fun onUpdateNotNeeded()
    fun onUpdateFailed(error: LokaliseUpdateError)
    fun onUpdateFailedNotEnoughSpace()
}

enum class LokaliseUpdateError { OTHER }

object LokaliseContextWrapper {
    /** No translations to overlay: the context is used as it is. */
    fun wrap(context: Context): Context = context
}
