/*
 * Gives other modules access to the Android Application instance.
 */
package app.di14

import android.app.Application

interface AppContextModule {

    val application: Application
}
