package app.suggests.di

import android.content.ContentResolver
import app.di.search2.DependencyGraph
import appinfo.AppInfo
import net.selberex.HostConfig
import network.client.ApiClientFactory

/** What the file upload component (app.di.search2's SearchComponent) is built from. */
interface SuggestsDependencies {
    val retrofit: ApiClientFactory
    val urlProvider: HostConfig
    val environmentRepository: AppInfo
    val contentResolver: ContentResolver
}

/** Builds the file upload component from its inputs (StorageModule's createFileStorageComponent). */
object SuggestsComponentFactory {
    fun createSuggestsComponent(retrofit: ApiClientFactory, urlProvider: HostConfig, environmentRepository: AppInfo, contentResolver: ContentResolver): SuggestsComponent =
        DependencyGraph.createComponent(object : SuggestsDependencies {
            override val retrofit = retrofit
            override val urlProvider = urlProvider
            override val environmentRepository = environmentRepository
            override val contentResolver = contentResolver
        })
}
