/*
 * Exposes a static provider that hands out an activity's application context.
 */
package appupdate2

import android.content.Context
import androidx.activity.ComponentActivity

interface ActivityContext {

    companion object {
        @JvmStatic
        fun provideContext(componentActivity: ComponentActivity): Context =
            componentActivity.applicationContext
    }
}
