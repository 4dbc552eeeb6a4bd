/*
 * Builds a ServiceLocator from seven separately supplied collaborators: createComponent wraps them
 * in an anonymous AppDependencies and passes it to the Holder extension, which forwards it to
 * ServiceFactory.
 */
package app.galvenor.di

import android.content.Context
import app.notification.MessageRouter
import app.notification.ServiceLocator
import app.settings2.AppModules
import appinfo.AppInfo
import com.google.gson.Gson
import net.selberex.HostConfig
import network.client.ApiClientFactory

object ComponentModule {
    fun createComponent(
        galvenorAccountProvider: MessageRouter,
        appEnvironmentRepository: AppInfo,
        retrofit: ApiClientFactory,
        baseUrlProvider: HostConfig,
        gson: Gson,
        context: Context,
        config: AppModules,
    ): ServiceLocator {

        return ServiceLocator.Holder.create(
            deps = object : AppDependencies {
                override val galvenorAccountProvider = galvenorAccountProvider
                override val appEnvironmentRepository = appEnvironmentRepository
                override val retrofit = retrofit
                override val baseUrlProvider = baseUrlProvider
                override val gson = gson
                override val context = context
                override val config = config
            }
        )
    }
}
