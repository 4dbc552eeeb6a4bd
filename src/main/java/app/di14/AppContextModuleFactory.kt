/*
 * Wraps an Application in an AppContextModule, storing the reference once when the module is
 * created.
 */
package app.di14

import android.app.Application

object AppContextModuleFactory {

    fun of(application: Application): AppContextModule {
        return object : AppContextModule {

            override val application: Application = application
        }
    }
}
