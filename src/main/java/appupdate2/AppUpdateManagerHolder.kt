/*
 * Provides a static factory that builds a Play Core AppUpdateManager from any given context.
 */
package appupdate2

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

interface AppUpdateManagerHolder {

    companion object {
        @JvmStatic
        fun provideAppUpdateManager(context: Context): AppUpdateManager =
            AppUpdateManagerFactory.create(context)
    }
}
