/*
 * Groups the collaborators that ComponentModule supplies as one anonymous object and that
 * ServiceFactory receives to build a ServiceLocator; every member is a read-only property.
 */
package app.galvenor.di

import android.content.Context
import app.notification.MessageRouter
import app.settings2.AppModules
import appinfo.AppInfo
import com.google.gson.Gson
import net.selberex.HostConfig
import network.client.ApiClientFactory

interface AppDependencies {
    val baseUrlProvider: HostConfig
    val gson: Gson
    val galvenorAccountProvider: MessageRouter
    val appEnvironmentRepository: AppInfo
    val config: AppModules
    val context: Context
    val retrofit: ApiClientFactory
}
