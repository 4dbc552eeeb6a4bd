/*
 * Builds the application's dependency graph once and keeps the resulting AppComponent in a
 * process-wide singleton. The context module feeds the API module, both feed the data module, and
 * the enterprise, logging and utils modules are built on top before AppComponentFactory joins
 * them. init must run before anything reads appModule, because reading the lateinit property
 * earlier throws UninitializedPropertyAccessException.
 */
package app.di13

import android.app.Application
import android.content.Context
import app.di14.ApiModuleFactory
import app.di14.AppComponent
import app.di14.AppComponentFactory
import app.di14.AppContextModuleFactory
import app.di14.DataModuleFactory
import app.di14.EnterpriseModuleFactory
import app.di14.LoggingModuleFactory
import app.di14.UtilsModuleFactory
import app.logging.Logger

object AppModuleHolder {

    val isInitialized: Boolean
        get() = ::appModule.isInitialized

    lateinit var appModule: AppComponent

    fun init(appContext: Context) {
        // Later calls return at once, so the context from the first call is the one the graph
        // keeps.
        if (isInitialized) return
        Logger.logInfo(this, "GalvenorDI init in ${Thread.currentThread().name}")
        // Throws ClassCastException if the application context is not an Application instance.
        val applicationContext = appContext.applicationContext as Application
        val appContextModule = AppContextModuleFactory.of(applicationContext)
        val apiModule = ApiModuleFactory.create(appContextModule)
        val dataModule = DataModuleFactory.create(
            context = appContextModule,
            api = apiModule
        )
        val enterpriseModule = EnterpriseModuleFactory.create(
            dataModule = dataModule,
            api = apiModule
        )
        val loggingModule = LoggingModuleFactory.create(
            context = appContextModule,
            api = apiModule,
            data = dataModule
        )
        // The utils module is given the enterprise module as its accountModule and the logging
        // module as its auth, so both must exist before this call.
        appModule = AppComponentFactory.create(
            context = appContextModule,
            enterpriseModule = enterpriseModule,
            loggingModule = loggingModule,
            utilsModule = UtilsModuleFactory.create(
                utils = apiModule,
                accountModule = enterpriseModule,
                auth = loggingModule,
                dataModule = dataModule,
                context = appContextModule
            ),
            dataModule = dataModule,
            apiModule = apiModule
        )
    }

}
