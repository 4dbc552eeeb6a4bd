/*
 * Passes the application to ServiceModule.createService; @JvmStatic lets Java callers invoke
 * create as a static method.
 */
package app.services

import android.app.Application
import app.di20.ServiceModule

object ServiceProvider {
    @JvmStatic
    fun create(application: Application) = ServiceModule.createService(application)
}
