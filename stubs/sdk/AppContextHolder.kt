// Stand-in for the Facebook SDK's FacebookSdk context holder (com.facebook.FacebookSdk), which nothing here can
// have: the context is the running application's; report upload is off (there is no Facebook backend).
package sdk

import android.app.Application
import android.content.Context

object AppContextHolder {
    fun getApplicationContext(): Context = Class.forName("android.app.ActivityThread")
        .getMethod("currentApplication").invoke(null) as Application

    fun isReportingEnabled(): Boolean = false
}
